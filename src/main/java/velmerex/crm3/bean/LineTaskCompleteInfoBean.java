package velmerex.crm3.bean;

import java.util.List;

/**
 * 量尺任务的完成信息: 各户型的量尺数据 (getTaskCompleteInfo, 量尺).
 */
public class LineTaskCompleteInfoBean {

    private int msgcode;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CommonTaskInfoBean.TaskProgressBean taskProgress;
        private List<MeasureInfoBean> measureInfo;

        public CommonTaskInfoBean.TaskProgressBean getTaskProgress() {
            return taskProgress;
        }

        public List<MeasureInfoBean> getMeasureInfo() {
            return measureInfo;
        }

        /** 一个户型 */
        public static class MeasureInfoBean {
            private String unitName;
            private String unitsPicture;
            private List<RoomsBean> rooms;

            public String getUnitName() {
                return unitName;
            }

            public String getUnitsPicture() {
                return unitsPicture;
            }

            public List<RoomsBean> getRooms() {
                return rooms;
            }

            /** 房间, 点击展开墙体 */
            public static class RoomsBean {
                private String roomName;
                private boolean show;
                private List<WallsBean> walls;

                public String getRoomName() {
                    return roomName;
                }

                public boolean isShow() {
                    return show;
                }

                public void setShow(boolean show) {
                    this.show = show;
                }

                public List<WallsBean> getWalls() {
                    return walls;
                }

                /** 墙体, 点击展开尺寸 */
                public static class WallsBean {
                    private String wallName;
                    private String size;
                    private boolean show;

                    public String getWallName() {
                        return wallName;
                    }

                    public String getSize() {
                        return size;
                    }

                    public boolean isShow() {
                        return show;
                    }

                    public void setShow(boolean show) {
                        this.show = show;
                    }
                }
            }
        }
    }
}
