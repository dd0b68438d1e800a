/*
 * Carries three QR-code URL Strings inside one data object, read through getters named after the
 * snake_case fields; nothing here writes them, so each is null until filled.
 */
package crm.guss.com.crm.Bean;

public class ERCode {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String crm_app_qr_code_url;
        private String guoss_app_qr_code_android_url;
        private String guoss_app_qr_code_url;

        public String getCrm_app_qr_code_url() {
            return crm_app_qr_code_url;
        }

        public String getGuoss_app_qr_code_android_url() {
            return guoss_app_qr_code_android_url;
        }

        public String getGuoss_app_qr_code_url() {
            return guoss_app_qr_code_url;
        }
    }
}
