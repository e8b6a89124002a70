package britenex.buddha.entity;

/** One feedback item of a paid release: the same text, picture and kind as a temple event's feedback. */
public class ReleaseFeedbackBean extends FeedBackBean {
}
