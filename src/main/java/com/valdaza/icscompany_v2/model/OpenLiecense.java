package com.valdaza.icscompany_v2.model;

/**
 * One row of the open-source licence list; the type picks a header, content or footer row.
 */
public class OpenLiecense {
    public enum Type {HEADER, CONTENT, FOOTER}

    Type mType;
    String content, link, copyRight;

    public OpenLiecense(Type type, String content, String link, String copyRight) {
        this.mType = type;
        this.content = content;
        this.link = link;
        this.copyRight = copyRight;
    }

    public Type getmType() {
        return mType;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getCopyRight() {
        return copyRight;
    }
}
