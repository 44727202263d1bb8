package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * Answer of a file upload: one URL per uploaded file, or "上传失败" for a file that failed.
 */
public class HeadEntity {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
