/*
 * Plain holder for one class's background music row, filled either by the full constructor or by
 * the no-argument constructor followed by setters. Nothing here checks the values, so any slot may
 * hold null, and the no-argument constructor leaves every field null until a setter runs.
 */
package com.soldedor.offlinedownload.bgmusic;

/**
 * Background music of one class: up to four track URLs, stored in BG_MUSIC by BgMusicDao.
 */
public class BgMusicTrack {

    private String classId;
    private String music1;
    private String music2;
    private String music3;
    private String music4;

    public BgMusicTrack() {
    }

    /**
     * Assigns the arguments in order, so the caller's first to fourth tracks land in music1 to
     * music4. No argument is checked.
     */
    public BgMusicTrack(String classId, String music1, String music2, String music3, String music4) {
        this.classId = classId;
        this.music1 = music1;
        this.music2 = music2;
        this.music3 = music3;
        this.music4 = music4;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getMusic1() {
        return music1;
    }

    public void setMusic1(String music1) {
        this.music1 = music1;
    }

    public String getMusic2() {
        return music2;
    }

    public void setMusic2(String music2) {
        this.music2 = music2;
    }

    public String getMusic3() {
        return music3;
    }

    public void setMusic3(String music3) {
        this.music3 = music3;
    }

    public String getMusic4() {
        return music4;
    }

    public void setMusic4(String music4) {
        this.music4 = music4;
    }
}
