/*
 * Three nested levels of read-only name holders: DataEntity, CitiesEntity and CountyEntity each
 * expose one name String, and no outer level keeps a field pointing to an inner one.
 */
package crm.guss.com.crm.Bean;

public class Area2 {
    public static class DataEntity {
        private String name;

        public String getName() {
            return name;
        }

        public static class CitiesEntity {
            private String name;

            public String getName() {
                return name;
            }

            public static class CountyEntity {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
