package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * Answer of the bank list: the names of the banks a card can be bound to.
 */
public class BankListEntity {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
