package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: the school (studyIndexUrl, studyInfoAllUrl, studyIdAllUrl).
 * From the data's "study": the banners, the articles (category 1 beginners, 2 partners,
 * 3 questions, 4 company) and how many articles the index shows. Lists come a page at a time
 * ("page" from 1, "size"), as {pages, total, records}.
 */
public class StudyApi implements Area {

    @Override
    public void register(final BackendServer server) {
        server.route("/api/studyIndex", req -> {
            JsonObject study = server.store().get("study");
            JsonArray articles = new JsonArray();
            for (JsonElement article : study.getAsJsonArray("articles")) {
                if (articles.size() < study.get("indexCount").getAsInt()) {
                    articles.add(article(req, server.store(), article));
                }
            }
            JsonArray banners = new JsonArray();
            for (JsonElement banner : study.getAsJsonArray("banner")) {
                JsonObject copy = banner.getAsJsonObject().deepCopy();
                copy.addProperty("picUrl", req.absolute(copy.get("picUrl").getAsString()));
                banners.add(copy);
            }
            JsonObject data = new JsonObject();
            data.add("banner", banners);
            data.add("studyInfoList", articles);
            return Envelope.ok(data);
        });
        server.route("/api/studyInfoAll", req -> Envelope.ok(page(req, server.store(), 0)));
        server.route("/api/studyIdAll", req -> Envelope.ok(page(req, server.store(), number(req.param("category"), -1))));
    }

    /** One page of the articles of a category (0: all). */
    private static JsonObject page(Req req, Store store, int category) {
        JsonArray all = new JsonArray();
        for (JsonElement article : store.get("study").getAsJsonArray("articles")) {
            if (category == 0 || article.getAsJsonObject().get("category").getAsInt() == category) {
                all.add(article(req, store, article));
            }
        }
        return Paging.page(all, number(req.param("page"), 1), number(req.param("size"), 10));
    }

    /**
     * An article with its picture and page as URLs of this server, its read count with the reads
     * counted since (data "counts").
     */
    private static JsonObject article(Req req, Store store, JsonElement article) {
        JsonObject copy = article.getAsJsonObject().deepCopy();
        JsonElement reads = store.get("counts").getAsJsonObject("read").get(copy.get("id").getAsString());
        copy.addProperty("readCount", copy.get("readCount").getAsInt() + (reads == null ? 0 : reads.getAsInt()));
        copy.addProperty("pic", req.absolute(copy.get("pic").getAsString()));
        copy.addProperty("info", req.absolute(copy.get("info").getAsString()));
        return copy;
    }

    static int number(String text, int otherwise) {
        return text.matches("-?\\d+") ? Integer.parseInt(text) : otherwise;
    }
}
