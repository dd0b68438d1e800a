/*
 * Holds a video entry's id, title, creation time and cover image URL, all as read-only text; the
 * time is not parsed into a date.
 */
package crm.guss.com.netcenter.Bean;

public class BibleVideoBean {

    private String id;
    private String title;
    private String creatTime;
    private String videoCoverUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }
}
