/*
 * Summary of evaluations received: good, medium and bad counts, the good and revisit rates, and a
 * ranking list. ClientEvalToMeView shows the rates as whole percentages, and MeEvaluateRankView
 * shows up to three rankings.
 */
package velmerex.crm3.evaluate.bean;

import java.util.List;

public class EvaluateViewBean {
    private int good;
    private int medium;
    private int bad;
    private int goodRate;
    private int reVisitRate;
    private int eval;
    /**
     * Displayed by index, so the server order decides the positions; entry 0 is placed in the
     * middle slot.
     */
    private List<RankingDto> rankingDtos;

    public int getGood() {
        return good;
    }

    public int getMedium() {
        return medium;
    }

    public int getBad() {
        return bad;
    }

    public int getGoodRate() {
        return goodRate;
    }

    public int getReVisitRate() {
        return reVisitRate;
    }

    public int getEval() {
        return eval;
    }

    public List<RankingDto> getRankingDtos() {
        return rankingDtos;
    }

    public static class RankingDto {
        private String userName;
        private String headImg;
        private int ranking;
        /**
         * Text as received; the ranking view shows it without adding a percent sign.
         */
        private String goodRate;
        private String grade;

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getRanking() {
            return ranking;
        }

        public String getGoodRate() {
            return goodRate;
        }

        public String getGrade() {
            return grade;
        }
    }
}
