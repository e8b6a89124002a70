package britenex.buddha.entity;

/** A feed result the detail view is given (its fields come with the feed). */
public class DynamicCommentItemModel {
}
