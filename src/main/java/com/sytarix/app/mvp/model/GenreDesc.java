/*
 * Maps the string user-type codes "1" to "3" to constants that carry a display label.
 */
package com.sytarix.app.mvp.model;

public enum GenreDesc {
    USER_TYPE_DOCTOR("1","医师"),
    USER_TYPE_ASSISTANT_DOCTOR("2","代理医师"),
    USER_TYPE_SHARER("3","分享者");

    private String genrecode;
    private String usergenre;

    GenreDesc(String genrecode, String usergenre) {
        this.genrecode = genrecode;
        this.usergenre = usergenre;
    }

    /**
     * Unlike ApproveStatus, this returns null for an unknown code, and genreCode must not be null
     * because equals is called on it. For example, "2" yields USER_TYPE_ASSISTANT_DOCTOR.
     */
    public static GenreDesc valueof(String genreCode) {
        for (GenreDesc genreDesc : GenreDesc.values()) {
            if (genreCode.equals(genreDesc.getGenrecode())) {
                return genreDesc;
            }
        }
        return null;
    }


    public String getGenrecode() {
        return genrecode;
    }

    public void setGenrecode(String genrecode) {
        this.genrecode = genrecode;
    }

    public String getUsergenre() {
        return usergenre;
    }

    public void setUsergenre(String usergenre) {
        this.usergenre = usergenre;
    }
}
