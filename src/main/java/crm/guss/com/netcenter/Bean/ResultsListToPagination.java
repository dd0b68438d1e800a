/*
 * Envelope whose payload is one page: a list of T in objects, an isLast flag and a total count
 * kept as a string.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class ResultsListToPagination<T> {

    private String statusCode;
    private String statusStr;
    private PageBean<T> data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public PageBean<T> getData() {
        return data;
    }

    /**
     * This T is the nested class's own type parameter. The outer field PageBean<T> is what ties it
     * to the envelope's T.
     */
    public static class PageBean<T> {

        private List<T> objects;
        private boolean isLast;
        /**
         * total is text, so parse it before comparing it with the list size.
         */
        private String total;

        public List<T> getObjects() {
            return objects;
        }

        public boolean isIsLast() {
            return isLast;
        }

        public String getTotal() {
            return total;
        }
    }
}
