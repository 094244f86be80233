package repository.model.knowledge;

/**
 * 知识详情
 */
public class KnowledgeDetailBean {
}
