/*
 * Mutable song record. The constructor fills defaults so string fields are empty rather than null,
 * except artists, which stays null until assigned.
 */
package unnamed;

import java.util.ArrayList;

public final class Song {
    public ArrayList artists;
    public String artistId;
    public int bitrate;
    public int duration;
    public int albumId;
    public String albumTitle;
    public Boolean loved;
    public String format;
    public int id;
    public Boolean hated;
    public String lrcLink;
    public String picUrl;
    public String songLink;
    public String title;

    public Song() {
        this.id = 0;
        this.title = "";
        this.albumId = 0;
        this.albumTitle = "";
        this.picUrl = "";
        // The mp3 and 128 defaults hold until a parser overwrites them; SongListParser stores
        // bitrate 0 for an empty rate.
        this.format = "mp3";
        this.duration = 0;
        this.artistId = "";
        this.bitrate = 128;
        this.songLink = "";
        this.lrcLink = "";
        this.hated = false;
        this.loved = false;
    }
}
