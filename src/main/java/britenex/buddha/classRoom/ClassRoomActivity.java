package britenex.buddha.classRoom;

import britenex.buddha.base.BaseActivity;

/** The class room: a plain screen here (the code only names it as an Intent target). */
public class ClassRoomActivity extends BaseActivity {
}
