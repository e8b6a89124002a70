/*
 * Holds app-wide fixed numbers and tables for the hall screens: button and image sizes, buddha,
 * style and material ids, levels, statuses and grades, and argument keys. It also holds the image
 * resource names per buddha and hall, the tribute burn frames, and the buddha ids each image row
 * shows. Interface fields are implicitly public static final, so any class can read them through
 * FoTangConstants without an instance.
 */
package britenex.buddha.fotang.constants;

import britenex.buddha.R;

public interface FoTangConstants {
    int BUTTON_HEIGHT = 120;
    int BUTTON_WIDTH = 120;
    int BUTTON_ICON_WIDTH = 120;
    /**
     * Buddha ids start at 3 here; ids 1 and 2 do not occur in BUDDHA_IDS.
     */
    int BUDDHA_SHIJIAMOUNI = 3;
    int BUDDHA_AMITUOFO = 4;
    int BUDDHA_YAOSHI = 5;
    int CATEGORY_HEAD = 0;
    int CATEGORY_LIFO = 1;
    int ADD_BUDDHA_FIRST = 1;
    int ADD_BUDDHA_SECOND = 2;
    int ADD_BUDDHA_THIRD = 3;
    int ADD_BUDDHA_FOURTH = 4;
    int ADD_BUDDHA_FIFTH = 5;
    int ADD_BUDDHA_SIXTH = 6;
    int ADD_BUDDHA_SEVENTH = 7;
    /**
     * The style ids 26, 27 and 31 share their numbers with TRIBUTE_FRAMES_26, _27 and _31, as
     * ADD_BUDDHA_FIRST to _SEVENTH (1 to 7) do with TRIBUTE_FRAMES_1 to _7.
     */
    int STYLE_DIANYA_JUANXIU = 26;
    int STYLE_QINGXIAO_PINGTING = 27;
    String REPLACE = "replace";
    int STYLE_DAQI_PANGBO = 31;
    /**
     * Material ids fill 40 to 48 with no gap, but they are not declared in numeric order, so check
     * all nine before choosing a new number.
     */
    int MATERIAL_QIBAO_LINGLONG = 40;
    int MATERIAL_FEICUI = 41;
    int MATERIAL_SHUIJING = 42;
    int MATERIAL_SHUIJING_LIULI = 47;
    int MATERIAL_DAOCAO = 44;
    int MATERIAL_YULIAO_LIULI = 48;
    int MATERIAL_CAICI = 45;
    int MATERIAL_YUSHI_LIULI = 46;
    int MATERIAL_CAITAO = 43;
    /**
     * Twenty entries, 0 and then 3 to 21, so entry i for i of 1 or more is id i + 2.
     * BuddhaSelectGDFragment uses only its length and loops i from 1 to 19.
     */
    int[] BUDDHA_IDS = {0, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21};
    // The halls of foxiangResNames rows 20 to 25, by the buddha ids they hold.
    int[][] BUDDHA_ID_GROUPS = {{3, 4, 5}, {5}, {3, 8, 9}, {3, 4, 5}, {3, 10, 12}, {4, 10, 13}};

    String HOME = "home";

    int LEVEL_2 = 2;
    int LEVEL_3 = 3;
    int LEVEL_4 = 4;
    int LEVEL_5 = 5;

    int STATUS_NO = 0;
    int STATUS_YES =1;

    int GRADE_1 = 1;
    int GRADE_3 = 3;
    int GRADE_4 = 4;

    /**
     * The image bound is a 720 by 720 square, and the thumbnail side of 240 is one third of it.
     */
    int THUMB_SIZE = 240;
    int IMAGE_MAX_WIDTH = 720;
    int IMAGE_MAX_HEIGHT = 720;


    int DAXIONGBAODIAN = 1;
    String TYPE = "type";
    String LIFO_ONE = "lifo_one";

    int LEVEL_1 = 1;
    /**
     * There are 26 rows. Row 0 has one default name, rows 1 to 19 hold three names each, and rows
     * 20 to 25 hold one hall name each. Row r for r from 1 to 19 pairs with idsr, which is buddha
     * id r + 2. For example, row 1 (shijiamouni) pairs with ids1 = {3}, which equals
     * BUDDHA_SHIJIAMOUNI.
     */
    String[][] foxiangResNames =  {
            {"xiuxing_foxiang_default_gd"},
            {"foxiang_shijiamouni1", "shijiamouni2","shijiamouni3"},
            {"foxiang_amituofo1", "amituofo2","amituofo3"},
            {"foxiang_yaoshi1", "yaoshi2","yaoshi3"},
            {"foxiang_milefo1","milefo2","milefo3"},
            {"foxiang_darirulai1","darirulai2","darirulai3"},
            {"foxiang_wenshu1","wenshu2","wenshu3"},
            {"foxiang_puxian1","puxian2","puxian3"},
            {"foxiang_guangyin1","guangyin2","guangyin3"},
            {"foxiang_zhunti1","zhunti2","zhunti3"},
            {"foxiang_dizang1","dizang2","dizang3"},
            {"foxiang_dashizhi1","dashizhi2","dashizhi3"},
            {"foxiang_xukongzang1","xukongzang2","xukongzang3"},
            {"foxiang_weituo1","weituo2","weituo3"},
            {"foxiang_budongzun1","budongzun2","budongzun3"},
            {"foxiang_mazu1","mazu2","mazu3"},
            {"foxiang_jialan1","jialan2","jialan3"},
            {"foxiang_caibao1","caibao2","caibao3"},
            {"foxiang_caishen1","caishen2","caishen3"},
            {"qsguanyin1","qsguanyin2","qsguanyin3"},
            {"foxiang_daxiongbaodian"},  //大雄宝殿
            {"foxiang_dongfangsansheng"},
            {"foxiang_huayansansheng"},
            {"foxiang_sanbaofo"},
            {"foxiang_posuosansheng"},
            {"foxiang_xifangsansheng"}
    };

    // The burn animation of each tribute id: its own picture, then the flame.
    int[] TRIBUTE_FRAMES_1 = {R.drawable.tribute_1, R.drawable.tribute_burn};
    /**
     * Each frame array has two entries with tribute_burn second, so only index 0 differs between
     * tributes.
     */
    int[] TRIBUTE_FRAMES_2 = {R.drawable.tribute_2, R.drawable.tribute_burn};
    int[] TRIBUTE_FRAMES_3 = {R.drawable.tribute_3, R.drawable.tribute_burn};
    int[] TRIBUTE_FRAMES_4 = {R.drawable.tribute_4, R.drawable.tribute_burn};
    int[] TRIBUTE_FRAMES_5 = {R.drawable.tribute_5, R.drawable.tribute_burn};
    int[] TRIBUTE_FRAMES_6 = {R.drawable.tribute_6, R.drawable.tribute_burn};
    int[] TRIBUTE_FRAMES_7 = {R.drawable.tribute_7, R.drawable.tribute_burn};
    int[] TRIBUTE_FRAMES_26 = {R.drawable.tribute_26, R.drawable.tribute_burn};
    int[] TRIBUTE_FRAMES_27 = {R.drawable.tribute_27, R.drawable.tribute_burn};
    int[] TRIBUTE_FRAMES_31 = {R.drawable.tribute_31, R.drawable.tribute_burn};

    // The buddha ids each row of foxiangResNames shows: one buddha a row, then the halls.
    int[] ids0 = {0};
    int[] ids1 = {3};
    int[] ids2 = {4};
    int[] ids3 = {5};
    int[] ids4 = {6};
    int[] ids5 = {7};
    int[] ids6 = {8};
    int[] ids7 = {9};
    int[] ids8 = {10};
    int[] ids9 = {11};
    int[] ids10 = {12};
    int[] ids11 = {13};
    int[] ids12 = {14};
    int[] ids13 = {15};
    int[] ids14 = {16};
    int[] ids15 = {17};
    int[] ids16 = {18};
    int[] ids17 = {19};
    int[] ids18 = {20};
    int[] ids19 = {21};
    /**
     * ids20 to ids23 equal the first four rows of BUDDHA_ID_GROUPS. Hall rows 24 and 25 have ids
     * only there.
     */
    int[] ids20 = {3, 4, 5};
    int[] ids21 = {5};
    int[] ids22 = {3, 8, 9};
    int[] ids23 = {3, 4, 5};

}
