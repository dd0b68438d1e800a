/*
 * Holds one paged list reply as a tree of plain objects: a status pair at the top, a DataBean with
 * paging counters and a list of ObjectsBean records, and under each record a LocBean point and a
 * list of CuserInfoListBean entries. No method computes anything: each setter stores its argument
 * unchanged, and each getter returns the stored value or reference. A caller that edits a returned
 * list therefore edits the list held here. Nothing checks that total, pageNo, pageSize and isLast
 * agree with each other or with the size of objects. Fields that are never set stay null for
 * objects and 0, 0.0 or false for primitives.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

/**
 * 搜索
 */

public class PublicSeaSouBean {

    /**
     * Kept as a String, so any check against an expected code must be a string comparison, and it
     * is null until setStatusCode runs.
     */
    private String statusCode;
    /**
     * Text that goes with statusCode, stored exactly as given, including null or empty text.
     */
    private String statusStr;
    /**
     * Stays null until setData is called, so a caller must null-check getData before reading
     * paging values or records.
     */
    private DataBean data;

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    /**
     * Returns the same DataBean instance that was set, not a copy, so changes made through it are
     * seen by every holder of this reply.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Static nested class, so it can be created without a PublicSeaSouBean instance; it carries
     * one page of records together with the counters describing that page.
     */
    public static class DataBean {

        /**
         * pageSize and pageNo are plain ints with no range check, so a page that was never filled
         * reads as size 0 and page 0, and a negative value is kept as given.
         */
        private int pageSize;
        private int pageNo;
        /**
         * Defaults to false when never set, so an empty or unfilled DataBean reports that more
         * pages follow unless the caller also checks objects or total.
         */
        private boolean isLast;
        /**
         * Kept apart from objects, and nothing ties it to objects.size(); for example, total can
         * read 45 while the list holds 20 entries or none at all.
         */
        private int total;
        /**
         * May be null when never set, so an empty page and a missing list are different states
         * that a caller has to handle separately.
         */
        private List<ObjectsBean> objects;

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        /**
         * The accessor pair is setIsLast and getIsLast rather than the usual isLast() form, so
         * under JavaBeans naming the property is called isLast, not last.
         */
        public void setIsLast(boolean isLast) {
            this.isLast = isLast;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setObjects(List<ObjectsBean> objects) {
            this.objects = objects;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNo() {
            return pageNo;
        }

        public boolean getIsLast() {
            return isLast;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the held list itself, so adding or removing elements through it changes this
         * page for every other reader.
         */
        public List<ObjectsBean> getObjects() {
            return objects;
        }

        /**
         * One record in the page, static so it exists without an enclosing DataBean. Most fields
         * are Strings even where they hold times, amounts or counts (signTime, lastOrderMoney,
         * lastMonthCount), so any arithmetic or date ordering needs parsing first and must cope
         * with null or unparsable text.
         */
        public static class ObjectsBean {

            /**
             * The record identifier is kept as text, and no uniqueness is enforced within the
             * objects list, so duplicate ids pass through unchanged.
             */
            private String id;
            private String firmName;
            private String saleCard;
            private String boss;
            private String linkMan;
            private String linkTel;
            private String address;
            private String idCard;
            private String dealNum;
            private String signMan;
            private String signTime;
            /**
             * province, city and county are held next to provinceName, cityName and countyName
             * further down; the two sets are set independently, and nothing keeps them consistent.
             */
            private String province;
            private String city;
            private String county;
            private String websiteNode;
            private String createTime;
            private String note;
            private String userGrade;
            /**
             * score, authStatus and status are ints, so a value that was never set and a real 0
             * look the same to a caller.
             */
            private int score;
            private int authStatus;
            private int status;
            private String deliveryTime;
            private String faceImgUrl;
            private String description;
            private String staffId;
            private String liveness;
            /**
             * latitude and longitude are Strings, while loc holds a lon/lat pair as doubles; both
             * are set independently, so they can disagree, or one can be present while the other
             * is missing.
             */
            private String latitude;
            private String longitude;
            /**
             * firmFrom is an int that reads 0 when unset, while firmType and firmLevel beside it
             * are Strings that read null when unset.
             */
            private int firmFrom;
            private String firmType;
            private String firstStaff;
            private String claimTime;
            /**
             * isVisited is a String, not a boolean, so its value has to be compared as text and
             * can also be null.
             */
            private String isVisited;
            private String firmLevel;
            private String doOper;
            private String reason;
            private String referrer;
            private String referrerId;
            private String street;
            private String road;
            private String provinceName;
            private String cityName;
            private String countyName;
            private String staffName;
            private String websiteNodeName;
            private String flag;
            /**
             * The last-order and last-month fields are all text, so lastOrderMoney and
             * lastMonthMoney must be parsed before any sum or comparison, and the caller has to
             * handle null or empty values itself.
             */
            private String lastOrderTime;
            private String lastOrderMoney;
            private String lastMonthCount;
            private String lastMonthMoney;
            private String lastVisitTime;
            private String mainUser;
            /**
             * expand is an int defaulting to 0, and it changes only through setExpand.
             */
            private int expand;
            /**
             * Null when never set, so a call such as getLoc().getLat() needs a null check first.
             */
            private LocBean loc;
            /**
             * distance defaults to 0.0, and the class does not derive it from loc or from latitude
             * and longitude; it holds only what setDistance stores.
             */
            private double distance;
            /**
             * Linked user entries for this record; the field is null when unset and is returned by
             * reference from getCuserInfoList.
             */
            private List<CuserInfoListBean> cuserInfoList;

            /**
             * Each setter in this class stores its argument as given, with no trimming, parsing or
             * null check, so later calls simply overwrite earlier ones.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setFirmName(String firmName) {
                this.firmName = firmName;
            }

            public void setSaleCard(String saleCard) {
                this.saleCard = saleCard;
            }

            public void setBoss(String boss) {
                this.boss = boss;
            }

            public void setLinkMan(String linkMan) {
                this.linkMan = linkMan;
            }

            public void setLinkTel(String linkTel) {
                this.linkTel = linkTel;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public void setDealNum(String dealNum) {
                this.dealNum = dealNum;
            }

            public void setSignMan(String signMan) {
                this.signMan = signMan;
            }

            public void setSignTime(String signTime) {
                this.signTime = signTime;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setWebsiteNode(String websiteNode) {
                this.websiteNode = websiteNode;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setUserGrade(String userGrade) {
                this.userGrade = userGrade;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setAuthStatus(int authStatus) {
                this.authStatus = authStatus;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public void setFaceImgUrl(String faceImgUrl) {
                this.faceImgUrl = faceImgUrl;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }

            public void setLiveness(String liveness) {
                this.liveness = liveness;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setFirmFrom(int firmFrom) {
                this.firmFrom = firmFrom;
            }

            public void setFirmType(String firmType) {
                this.firmType = firmType;
            }

            public void setFirstStaff(String firstStaff) {
                this.firstStaff = firstStaff;
            }

            public void setClaimTime(String claimTime) {
                this.claimTime = claimTime;
            }

            public void setIsVisited(String isVisited) {
                this.isVisited = isVisited;
            }

            public void setFirmLevel(String firmLevel) {
                this.firmLevel = firmLevel;
            }

            public void setDoOper(String doOper) {
                this.doOper = doOper;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setReferrer(String referrer) {
                this.referrer = referrer;
            }

            public void setReferrerId(String referrerId) {
                this.referrerId = referrerId;
            }

            public void setStreet(String street) {
                this.street = street;
            }

            public void setRoad(String road) {
                this.road = road;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setCountyName(String countyName) {
                this.countyName = countyName;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            public void setWebsiteNodeName(String websiteNodeName) {
                this.websiteNodeName = websiteNodeName;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setLastOrderTime(String lastOrderTime) {
                this.lastOrderTime = lastOrderTime;
            }

            public void setLastOrderMoney(String lastOrderMoney) {
                this.lastOrderMoney = lastOrderMoney;
            }

            public void setLastMonthCount(String lastMonthCount) {
                this.lastMonthCount = lastMonthCount;
            }

            public void setLastMonthMoney(String lastMonthMoney) {
                this.lastMonthMoney = lastMonthMoney;
            }

            public void setLastVisitTime(String lastVisitTime) {
                this.lastVisitTime = lastVisitTime;
            }

            public void setMainUser(String mainUser) {
                this.mainUser = mainUser;
            }

            public void setExpand(int expand) {
                this.expand = expand;
            }

            public void setLoc(LocBean loc) {
                this.loc = loc;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setCuserInfoList(List<CuserInfoListBean> cuserInfoList) {
                this.cuserInfoList = cuserInfoList;
            }

            /**
             * Each getter returns the field as stored, so Strings come back exactly as set,
             * including null.
             */
            public String getId() {
                return id;
            }

            public String getFirmName() {
                return firmName;
            }

            public String getSaleCard() {
                return saleCard;
            }

            public String getBoss() {
                return boss;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public String getLinkTel() {
                return linkTel;
            }

            public String getAddress() {
                return address;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getDealNum() {
                return dealNum;
            }

            public String getSignMan() {
                return signMan;
            }

            public String getSignTime() {
                return signTime;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public String getWebsiteNode() {
                return websiteNode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getNote() {
                return note;
            }

            public String getUserGrade() {
                return userGrade;
            }

            public int getScore() {
                return score;
            }

            public int getAuthStatus() {
                return authStatus;
            }

            public int getStatus() {
                return status;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public String getFaceImgUrl() {
                return faceImgUrl;
            }

            public String getDescription() {
                return description;
            }

            public String getStaffId() {
                return staffId;
            }

            public String getLiveness() {
                return liveness;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public int getFirmFrom() {
                return firmFrom;
            }

            public String getFirmType() {
                return firmType;
            }

            public String getFirstStaff() {
                return firstStaff;
            }

            public String getClaimTime() {
                return claimTime;
            }

            public String getIsVisited() {
                return isVisited;
            }

            public String getFirmLevel() {
                return firmLevel;
            }

            public String getDoOper() {
                return doOper;
            }

            public String getReason() {
                return reason;
            }

            public String getReferrer() {
                return referrer;
            }

            public String getReferrerId() {
                return referrerId;
            }

            public String getStreet() {
                return street;
            }

            public String getRoad() {
                return road;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getCountyName() {
                return countyName;
            }

            public String getStaffName() {
                return staffName;
            }

            public String getWebsiteNodeName() {
                return websiteNodeName;
            }

            public String getFlag() {
                return flag;
            }

            public String getLastOrderTime() {
                return lastOrderTime;
            }

            public String getLastOrderMoney() {
                return lastOrderMoney;
            }

            public String getLastMonthCount() {
                return lastMonthCount;
            }

            public String getLastMonthMoney() {
                return lastMonthMoney;
            }

            public String getLastVisitTime() {
                return lastVisitTime;
            }

            public String getMainUser() {
                return mainUser;
            }

            public int getExpand() {
                return expand;
            }

            public LocBean getLoc() {
                return loc;
            }

            public double getDistance() {
                return distance;
            }

            public List<CuserInfoListBean> getCuserInfoList() {
                return cuserInfoList;
            }

            /**
             * Static nested coordinate pair of doubles. lon and lat both default to 0.0, so a
             * LocBean whose values were never set reads as the point (0, 0) rather than as
             * missing.
             */
            public static class LocBean {

                private double lon;
                private double lat;

                public void setLon(double lon) {
                    this.lon = lon;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public double getLon() {
                    return lon;
                }

                public double getLat() {
                    return lat;
                }
            }

            /**
             * One linked user entry per list element, static so it is built without an
             * ObjectsBean. sex, regMethod, status, firm and isMain are ints that read 0 when never
             * set, so a caller cannot tell an unset flag from a zero flag.
             */
            public static class CuserInfoListBean {

                /**
                 * id and cuserId are separate text identifiers, and nothing here links either of
                 * them to the enclosing record's id.
                 */
                private String id;
                private String cuserId;
                private String mobile;
                private String idcard;
                private String realName;
                private String petName;
                private int sex;
                private String birthday;
                private String email;
                private String qq;
                private String password;
                /**
                 * These province and city values belong to this entry and are separate from the
                 * record-level province and city in ObjectsBean, so the two can differ.
                 */
                private String province;
                private String city;
                private int regMethod;
                private String regTime;
                private String note;
                private String sinaNum;
                private String faceImg;
                private String openId;
                private String uid;
                private String pwdQuestion;
                private String pwdAnswer;
                private String websiteNode;
                private int status;
                private int firm;
                /**
                 * isMain is an int rather than a boolean, so callers test it against a number, and
                 * several entries in one list may carry the same value.
                 */
                private int isMain;

                public void setId(String id) {
                    this.id = id;
                }

                public void setCuserId(String cuserId) {
                    this.cuserId = cuserId;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setIdcard(String idcard) {
                    this.idcard = idcard;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public void setPetName(String petName) {
                    this.petName = petName;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public void setBirthday(String birthday) {
                    this.birthday = birthday;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public void setQq(String qq) {
                    this.qq = qq;
                }

                public void setPassword(String password) {
                    this.password = password;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setRegMethod(int regMethod) {
                    this.regMethod = regMethod;
                }

                public void setRegTime(String regTime) {
                    this.regTime = regTime;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public void setSinaNum(String sinaNum) {
                    this.sinaNum = sinaNum;
                }

                public void setFaceImg(String faceImg) {
                    this.faceImg = faceImg;
                }

                public void setOpenId(String openId) {
                    this.openId = openId;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setPwdQuestion(String pwdQuestion) {
                    this.pwdQuestion = pwdQuestion;
                }

                public void setPwdAnswer(String pwdAnswer) {
                    this.pwdAnswer = pwdAnswer;
                }

                public void setWebsiteNode(String websiteNode) {
                    this.websiteNode = websiteNode;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setFirm(int firm) {
                    this.firm = firm;
                }

                public void setIsMain(int isMain) {
                    this.isMain = isMain;
                }

                public String getId() {
                    return id;
                }

                public String getCuserId() {
                    return cuserId;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getIdcard() {
                    return idcard;
                }

                public String getRealName() {
                    return realName;
                }

                public String getPetName() {
                    return petName;
                }

                public int getSex() {
                    return sex;
                }

                public String getBirthday() {
                    return birthday;
                }

                public String getEmail() {
                    return email;
                }

                public String getQq() {
                    return qq;
                }

                public String getPassword() {
                    return password;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public int getRegMethod() {
                    return regMethod;
                }

                public String getRegTime() {
                    return regTime;
                }

                public String getNote() {
                    return note;
                }

                public String getSinaNum() {
                    return sinaNum;
                }

                public String getFaceImg() {
                    return faceImg;
                }

                public String getOpenId() {
                    return openId;
                }

                public String getUid() {
                    return uid;
                }

                public String getPwdQuestion() {
                    return pwdQuestion;
                }

                public String getPwdAnswer() {
                    return pwdAnswer;
                }

                public String getWebsiteNode() {
                    return websiteNode;
                }

                public int getStatus() {
                    return status;
                }

                public int getFirm() {
                    return firm;
                }

                public int getIsMain() {
                    return isMain;
                }
            }
        }
    }
}
