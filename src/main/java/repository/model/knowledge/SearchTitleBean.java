package repository.model.knowledge;

/**
 * 搜索联想的标题
 */
public class SearchTitleBean {
}
