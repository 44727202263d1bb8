package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Part of the backend replacement: the school (studyIndexUrl, studyInfoAllUrl, studyIdAllUrl).
 * From the data's "study": the banners (their paths made URLs), the articles (category 1
 * beginners, 2 partners, 3 questions, 4 company; each one's page is made from its title and
 * content) and how many articles the index shows. Lists come a page at a time ("page" from 1,
 * "size"), as {pages, total, records}; read counts with the reads counted since (data "counts").
 */
public class StudyApi implements Area {

    @Override
    public void register(final BackendServer server) {
        server.route("/api/studyIndex", req -> {
            JsonObject study = server.store().get("study");
            JsonArray articles = new JsonArray();
            for (JsonElement article : study.getAsJsonArray("articles")) {
                if (articles.size() < study.get("indexCount").getAsInt()) {
                    articles.add(article(req, server, article));
                }
            }
            JsonObject data = new JsonObject();
            data.add("banner", HomeApi.withUrls(req, study.getAsJsonArray("banner").deepCopy()));
            data.add("studyInfoList", articles);
            return Envelope.ok(data);
        });
        server.route("/api/studyInfoAll", req -> Envelope.ok(page(req, server, 0)));
        server.route("/api/studyIdAll", req -> Envelope.ok(page(req, server, number(req.param("category"), -1))));
    }

    /** One page of the articles of a category (0: all). */
    private static JsonObject page(Req req, BackendServer server, int category) throws IOException {
        JsonArray all = new JsonArray();
        for (JsonElement article : server.store().get("study").getAsJsonArray("articles")) {
            if (category == 0 || article.getAsJsonObject().get("category").getAsInt() == category) {
                all.add(article(req, server, article));
            }
        }
        return Paging.page(all, number(req.param("page"), 1), number(req.param("size"), 10));
    }

    /** An article as the app reads it: its page's URL ("info") and its read count. */
    private static JsonObject article(Req req, BackendServer server, JsonElement element) throws IOException {
        JsonObject article = element.getAsJsonObject();
        String id = article.get("id").getAsString();
        String page = server.page("study-" + id.replaceAll("\\W", "") + ".html", article.get("title").getAsString(),
                article.get("content").getAsString());
        JsonElement reads = server.store().get("counts").getAsJsonObject("read").get(id);
        JsonObject copy = article.deepCopy();
        copy.remove("content");
        copy.addProperty("info", req.absolute(page));
        copy.addProperty("readCount", article.get("readCount").getAsInt() + (reads == null ? 0 : reads.getAsInt()));
        return copy;
    }

    static int number(String text, int otherwise) {
        return text.matches("-?\\d+") ? Integer.parseInt(text) : otherwise;
    }
}
