/*
 * Gson-mapped shape of the ad configuration reply: a status flag and message around a Data block
 * naming a publisher, whose publishers object holds one admob entry with four ad slots. Each slot
 * class pairs a string id with an int show_time, so callers walk
 * getData().getPublishers().getAdmob() and then a slot getter to read a value. Any key absent from
 * the JSON leaves its reference null or its int at 0, so each step of that chain can return null.
 */
package obsaro.storysaver.allvideodwonloader.admodels;

import com.google.gson.annotations.SerializedName;

public class Model_AdsApi {

    public boolean status;
    public Data data;
    public String message;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }


    /**
     * Static nested, so it can be created without an enclosing Model_AdsApi; publisher_id,
     * publisher_name and publishers are again matched by their field names.
     */
    public static class Data {
        public int publisher_id;
        public String publisher_name;
        public publishers publishers;

        public int getPublisher_id() {
            return publisher_id;
        }

        public String getPublisher_name() {
            return publisher_name;
        }

        public Model_AdsApi.Data.publishers getPublishers() {
            return publishers;
        }


        /**
         * An inner, non-static class, unlike Data; its single member is read from the admob key.
         */
        public class publishers {

            @SerializedName("admob")
            public Admob admob;

            public Admob getAdmob() {
                return admob;
            }


            public class Admob {

                /**
                 * The four slot fields below take the JSON keys banner, interstitial, native and
                 * open, so the Java field names can change without altering parsing.
                 */
                @SerializedName("banner")
                public Admob_Banner admob_banner;
                @SerializedName("interstitial")
                public Admob_Interstitial admob_interstitial;
                @SerializedName("native")
                public Admob_Native admob_native;
                @SerializedName("open")
                public Admob_OpenAd admob_open;

                public Admob_Banner getAdmob_banner() {
                    return admob_banner;
                }

                public Admob_Interstitial getAdmob_interstitial() {
                    return admob_interstitial;
                }

                public Admob_Native getAdmob_native() {
                    return admob_native;
                }

                public Admob_OpenAd getAdmob_open() {
                    return admob_open;
                }

                /**
                 * Each slot type, this one and the three after it, reads id into a String and
                 * show_time into an int; a show_time missing from the reply reads as 0.
                 */
                public class Admob_Banner {
                    @SerializedName("id")
                    public String admob_banner_id;
                    @SerializedName("show_time")
                    public int admob_banner_show_time;

                    public String getAdmob_banner_id() {
                        return admob_banner_id;
                    }

                    public int getAdmob_banner_show_time() {
                        return admob_banner_show_time;
                    }
                }


                public class Admob_Interstitial {
                    @SerializedName("id")
                    public String admob_interstitial_id;
                    @SerializedName("show_time")
                    public int admob_interstitial_show_time;

                    public String getAdmob_interstitial_id() {
                        return admob_interstitial_id;
                    }

                    public int getAdmob_interstitial_show_time() {
                        return admob_interstitial_show_time;
                    }
                }


                public class Admob_Native {
                    @SerializedName("id")
                    public String admob_Native_id;
                    @SerializedName("show_time")
                    public int admob_Native_show_time;

                    public String getAdmob_Native_id() {
                        return admob_Native_id;
                    }

                    public int getAdmob_Native_show_time() {
                        return admob_Native_show_time;
                    }
                }


                public class Admob_OpenAd {
                    @SerializedName("id")
                    public String admob_OpenAd_id;
                    @SerializedName("show_time")
                    public int admob_OpenAd_show_time;

                    public String getAdmob_OpenAd_id() {
                        return admob_OpenAd_id;
                    }

                    public int getAdmob_OpenAd_show_time() {
                        return admob_OpenAd_show_time;
                    }
                }

            }
        }
    }
}
