/*
 * Same envelope as ResultsListToPagination, but its page stores items under list, marks the end
 * with lastPage and carries no total. Its PageBean has the same simple name as the other one but
 * is a separate type.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class ResultsListToPagination2<T> {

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

    public static class PageBean<T> {

        private List<T> list;
        private boolean lastPage;

        public List<T> getList() {
            return list;
        }

        public boolean isLastPage() {
            return lastPage;
        }
    }
}
