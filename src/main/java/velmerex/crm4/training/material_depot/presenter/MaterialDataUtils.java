/*
 * Updates a bean's like or recommend counter in place after the user toggles it, so the list can
 * show the new state without reloading. Each of the four methods follows the same rule for its own
 * bean type: type 1 acts on the like count and flag, any other type on the collect count and flag,
 * and a flag of 1 means the user had already acted, so the toggle undoes it.
 */
package velmerex.crm4.training.material_depot.presenter;

import repository.model.knowledge.KnowledgeBean;

import velmerex.crm4.training.material_depot.bean.CaseBean;
import velmerex.crm4.training.material_depot.bean.MaterialBean;
import velmerex.crm4.training.model.CommentEditBean;

public class MaterialDataUtils {

    /**
     * 点赞后，更新案例数据
     *
     * @param caseBean 案例数据
     * @param type     1：点赞，其他：推荐
     * @return 更新后的案例数据
     */
    public static CaseBean updateCaseBean(CaseBean caseBean, int type) {
        if (type == 1) {//点赞
            // The count is held as a string, so a value that is not a decimal integer makes
            // parseInt throw NumberFormatException.
            int like = Integer.parseInt(caseBean.getLikes());
            if (caseBean.getFlagLike() == 1) {//取消点赞
                // Undoing only happens when the count is above zero; with flag 1 and likes "0"
                // neither count nor flag changes, so the bean stays marked as liked.
                if (like > 0) {
                    like--;
                    caseBean.setLikes(like + "");
                    caseBean.setFlagLike(0);
                }
            } else {//点赞
                // Adding always succeeds: likes "5" with flag 0 becomes "6" with flag 1.
                like++;
                caseBean.setLikes(like + "");
                caseBean.setFlagLike(1);
            }
        } else {//推荐
            int like = Integer.parseInt(caseBean.getCollects());
            if (caseBean.getFlagCollect() == 1) {//取消推荐
                if (like > 0) {
                    like--;
                    caseBean.setCollects(like + "");
                    caseBean.setFlagCollect(0);
                }
            } else {//推荐
                like++;
                caseBean.setCollects(like + "");
                caseBean.setFlagCollect(1);
            }
        }
        // Returns the same object it was given, already changed, so callers may ignore the result.
        return caseBean;
    }

    /**
     * 点赞后，更新素材数据
     *
     * @param materialBean 素材数据
     * @param type         1：点赞，其他：推荐
     * @return 更新后的素材数据
     */
    public static MaterialBean updateMaterialBean(MaterialBean materialBean, int type) {
        if (type == 1) {//点赞
            // Same toggle as for cases, read from the material's ifLike and ifCollect flags.
            int like = Integer.parseInt(materialBean.getLikes());
            if (materialBean.getIfLike() == 1) {//取消点赞
                if (like > 0) {
                    like--;
                    materialBean.setLikes(like + "");
                    materialBean.setIfLike(0);
                }
            } else {//点赞
                like++;
                materialBean.setLikes(like + "");
                materialBean.setIfLike(1);
            }
        } else {//推荐
            // Recommend example: collects "3" with ifCollect 1 becomes "2" with ifCollect 0.
            int like = Integer.parseInt(materialBean.getCollects());
            if (materialBean.getIfCollect() == 1) {//取消推荐
                if (like > 0) {
                    like--;
                    materialBean.setCollects(like + "");
                    materialBean.setIfCollect(0);
                }
            } else {//推荐
                like++;
                materialBean.setCollects(like + "");
                materialBean.setIfCollect(1);
            }
        }
        return materialBean;
    }

    /**
     * 点赞后，评论数据
     *
     * @param matterEditBean 评论数据
     * @param type           1：点赞，其他：推荐
     * @return 更新后的评论数据
     */
    public static CommentEditBean updateCommentEditBean(CommentEditBean matterEditBean, int type) {
        if (type == 1) {//点赞
            // Comment beans use isLike and isCollect as their flags; the counting rule is the
            // same.
            int like = Integer.parseInt(matterEditBean.getLikes());
            if (matterEditBean.getIsLike() == 1) {//取消点赞
                if (like > 0) {
                    like--;
                    matterEditBean.setLikes(like + "");
                    matterEditBean.setIsLike(0);
                }
            } else {//点赞
                like++;
                matterEditBean.setLikes(like + "");
                matterEditBean.setIsLike(1);
            }
        } else {//推荐
            int like = Integer.parseInt(matterEditBean.getCollects());
            if (matterEditBean.getIsCollect() == 1) {//取消推荐
                if (like > 0) {
                    like--;
                    matterEditBean.setCollects(like + "");
                    matterEditBean.setIsCollect(0);
                }
            } else {//推荐
                like++;
                matterEditBean.setCollects(like + "");
                matterEditBean.setIsCollect(1);
            }
        }
        return matterEditBean;
    }

    /**
     * Knowledge beans keep their counts in likeCount and collectCount, but toggle with the same
     * rules and zero guard as the other three methods.
     */
    public static KnowledgeBean updateKnowledgeBean(KnowledgeBean knowledgeBean, int type) {
        if (type == 1) {//点赞
            int like = Integer.parseInt(knowledgeBean.getLikeCount());
            if (knowledgeBean.getIsLike() == 1) {//取消点赞
                if (like > 0) {
                    like--;
                    knowledgeBean.setLikeCount(like + "");
                    knowledgeBean.setIsLike(0);
                }
            } else {//点赞
                like++;
                knowledgeBean.setLikeCount(like + "");
                knowledgeBean.setIsLike(1);
            }
        } else {//推荐
            int like = Integer.parseInt(knowledgeBean.getCollectCount());
            if (knowledgeBean.getIsCollect() == 1) {//取消推荐
                // A collect count of "0" with isCollect 1 is left untouched, as in the other
                // methods.
                if (like > 0) {
                    like--;
                    knowledgeBean.setCollectCount(like + "");
                    knowledgeBean.setIsCollect(0);
                }
            } else {//推荐
                like++;
                knowledgeBean.setCollectCount(like + "");
                knowledgeBean.setIsCollect(1);
            }
        }
        return knowledgeBean;
    }

}
