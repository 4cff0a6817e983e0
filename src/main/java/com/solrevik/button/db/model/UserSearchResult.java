package com.solrevik.button.db.model;

/**
 * A user found by a name search: its row id and display name.
 */
public class UserSearchResult {

    private final Long id;
    private final String name;

    public UserSearchResult(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "UserSearchResult[" + id + ", " + name + "]";
    }
}
