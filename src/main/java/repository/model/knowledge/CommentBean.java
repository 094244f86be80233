package repository.model.knowledge;

/**
 * 知识的评论
 */
public class CommentBean {
}
