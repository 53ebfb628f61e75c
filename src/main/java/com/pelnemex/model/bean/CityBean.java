/*
 * Carries a three-level region tree in which provinces hold cities and cities hold areas. The tree
 * is read as getData().getProvinceData(), then getCityData(), then getAreaData(). Each level has a
 * label and its own selection flag, and that flag is the only field that can change once the
 * object exists.
 */
package com.pelnemex.model.bean;

import java.util.List;

public class CityBean {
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
        private List<ProvinceDataBean> provinceData;

        public List<ProvinceDataBean> getProvinceData() {
            return provinceData;
        }

        public static class ProvinceDataBean {
            private String label;
            private List<CityDataBean> cityData;
            /**
             * setSelect changes this node only. Nothing here clears sibling flags or updates the
             * parent or children, so keeping one selection per level, or keeping parent and child
             * flags in step, is up to callers.
             */
            private boolean isSelect;

            public String getLabel() {
                return label;
            }

            public List<CityDataBean> getCityData() {
                return cityData;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public static class CityDataBean {
                private String label;
                private List<AreaDataBean> areaData;
                /**
                 * A city's flag is independent of its province's flag. A selected city under an
                 * unselected province is a state this class allows.
                 */
                private boolean isSelect;

                public String getLabel() {
                    return label;
                }

                public List<AreaDataBean> getAreaData() {
                    return areaData;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }

                public static class AreaDataBean {
                    private String label;
                    /**
                     * Only the area level carries a numeric value beside its label, and it reads 0
                     * when unset.
                     */
                    private int value;
                    private boolean isSelect;

                    public String getLabel() {
                        return label;
                    }

                    public int getValue() {
                        return value;
                    }

                    public boolean isSelect() {
                        return isSelect;
                    }

                    public void setSelect(boolean isSelect) {
                        this.isSelect = isSelect;
                    }
                }
            }
        }
    }
}
