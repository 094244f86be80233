package velmerex.crm3.evaluate.bean;

import java.util.List;

public class EvaluateViewBean {
    private int good;
    private int medium;
    private int bad;
    private int goodRate;
    private int reVisitRate;
    private int eval;
    private List<RankingDto> rankingDtos;

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getMedium() {
        return medium;
    }

    public void setMedium(int medium) {
        this.medium = medium;
    }

    public int getBad() {
        return bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public int getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(int goodRate) {
        this.goodRate = goodRate;
    }

    public int getReVisitRate() {
        return reVisitRate;
    }

    public void setReVisitRate(int reVisitRate) {
        this.reVisitRate = reVisitRate;
    }

    public int getEval() {
        return eval;
    }

    public void setEval(int eval) {
        this.eval = eval;
    }

    public List<RankingDto> getRankingDtos() {
        return rankingDtos;
    }

    public void setRankingDtos(List<RankingDto> rankingDtos) {
        this.rankingDtos = rankingDtos;
    }

    public static class RankingDto {
        private String userName;
        private String headImg;
        private int ranking;
        private String goodRate;
        private String grade;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getGoodRate() {
            return goodRate;
        }

        public void setGoodRate(String goodRate) {
            this.goodRate = goodRate;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}
