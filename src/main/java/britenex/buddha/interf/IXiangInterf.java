package britenex.buddha.interf;

/** The incense screen, told by the dragged flame that the stick is lit. */
public interface IXiangInterf {
    void startXiang();
}
