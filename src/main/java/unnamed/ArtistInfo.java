/*
 * Plain artist record; SongListParser fills id and name, turning a "null" id into 0.
 */
package unnamed;

public final class ArtistInfo {
    public int id;
    public String name;

    public ArtistInfo() {
        this.id = 0;
        this.name = "";
    }
}
