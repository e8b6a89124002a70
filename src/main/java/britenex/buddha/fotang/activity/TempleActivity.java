package britenex.buddha.fotang.activity;

/** The temple (寺院): the altar screen with "fotang_type" 2. */
public class TempleActivity extends FoTangActivity {
}
