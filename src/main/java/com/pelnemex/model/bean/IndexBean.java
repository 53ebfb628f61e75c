/*
 * Carries one response with four independent lists under getData(): banners, an internal category
 * list, named groups that each hold an item list, and a flat item list called tjlists. Each list
 * is read on its own, and any of them may be null. The group items and the tjlists items share
 * most fields, so display code can treat them alike, apart from description, which only tjlists
 * items carry.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class IndexBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The four lists have no link to one another in this class. Their sizes and order are
         * whatever was set.
         */
        private List<BannerlistBean> bannerlist;
        private List<InternallistBean> internallist;
        private List<SoletypelistBean> soletypelist;
        private List<TjlistsBean> tjlists;

        public List<BannerlistBean> getBannerlist() {
            return bannerlist;
        }

        public List<InternallistBean> getInternallist() {
            return internallist;
        }

        public List<SoletypelistBean> getSoletypelist() {
            return soletypelist;
        }

        public List<TjlistsBean> getTjlists() {
            return tjlists;
        }

        /**
         * Each banner is an image with a type and a url_id text. How type decides what url_id
         * refers to is settled by callers, not here.
         */
        public static class BannerlistBean {
            private String image;
            private String type;
            private String url_id;

            public String getImage() {
                return image;
            }

            public String getType() {
                return type;
            }

            public String getUrl_id() {
                return url_id;
            }
        }

        /**
         * Has the same four fields as FenleiMoreBean.DataDTO (id, name, image and cattype) but is
         * a separate type, so one cannot be passed where the other is expected.
         */
        public static class InternallistBean {
            private int id;
            private String name;
            private String image;
            private int cattype;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public int getCattype() {
                return cattype;
            }
        }

        /**
         * A named group with its own id. Its items are in zxlist, so reading them takes
         * getSoletypelist().get(i).getZxlist(), and zxlist may be null or empty.
         */
        public static class SoletypelistBean {
            private int id;
            private String name;
            private List<ZxlistBean> zxlist;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ZxlistBean> getZxlist() {
                return zxlist;
            }

            public static class ZxlistBean {
                private int id;
                private int cattype;
                /**
                 * type is text, and image and video are separate fields, so an item may carry
                 * either or both. This class does not decide which one applies.
                 */
                private String type;
                private String title;
                private String image;
                private String video;
                private String username;
                /**
                 * An int count that reads 0 when unset. beftime beside it is ready-made text, so
                 * this class does no time calculation.
                 */
                private int discuss_num;
                private String beftime;

                public int getId() {
                    return id;
                }

                public int getCattype() {
                    return cattype;
                }

                public String getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getImage() {
                    return image;
                }

                public String getVideo() {
                    return video;
                }

                public String getUsername() {
                    return username;
                }

                public int getDiscuss_num() {
                    return discuss_num;
                }

                public String getBeftime() {
                    return beftime;
                }
            }
        }

        /**
         * Has the same fields as ZxlistBean plus description. The two types are separate, so a
         * field added to one does not appear in the other.
         */
        public static class TjlistsBean {
            private int id;
            private int cattype;
            private String type;
            private String title;
            private String description;
            private String image;
            private String video;
            private String username;
            private int discuss_num;
            private String beftime;

            public int getId() {
                return id;
            }

            public int getCattype() {
                return cattype;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getImage() {
                return image;
            }

            public String getVideo() {
                return video;
            }

            public String getUsername() {
                return username;
            }

            public int getDiscuss_num() {
                return discuss_num;
            }

            public String getBeftime() {
                return beftime;
            }
        }
    }
}
