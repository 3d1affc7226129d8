/*
 * Holds a merchant category as read-only data; MainActivity reads its id and name.
 */
package com.soldelin.kama.bean;

/**
 * A merchant category.
 */
public class CateInfo {
    /**
     * 分类id
     */
    private Integer id;
    /**
     * 名称
     */
    private String name;
    /**
     * 入驻时显示的名称
     */
    private String nameUnit;

    /**
     * Boxed; MainActivity unboxes it with intValue when a category is tapped.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameUnit() {
        return nameUnit;
    }
}
