package com.lorrotec.taleoficeandfire20;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int background = 2131165306;
        public static int caliban = 2131165315;
        public static int castle_doors = 2131165316;
        public static int castle_walkway = 2131165317;
        public static int dungeon = 2131165323;
        public static int fireball = 2131165324;
        public static int forest_bg = 2131165325;
        public static int grass = 2131165326;
        public static int heart = 2131165327;
        public static int ic_launcher_background = 2131165332;
        public static int ic_launcher_foreground = 2131165333;
        public static int ice_demon = 2131165342;
        public static int ice_giant = 2131165343;
        public static int iceball = 2131165344;
        public static int icebarrier = 2131165345;
        public static int inner_castlewalls = 2131165346;
        public static int inside_castle = 2131165347;
        public static int key = 2131165348;
        public static int radagast = 2131165420;
        public static int shield_coin = 2131165421;
        public static int shop_bg = 2131165422;
        public static int speed_up = 2131165423;
        public static int throne_room = 2131165425;
        public static int torch = 2131165428;
        public static int tree = 2131165429;
        public static int triple_fire_coin = 2131165430;
        public static int wizard_school = 2131165431;

        private drawable() {
        }
    }

    public static final class id {
        public static int loadFromSave = 2131230930;
        public static int playNowButton = 2131231034;
        public static int text2HighScore = 2131231122;
        public static int text3HighScore = 2131231123;
        public static int textHighScore = 2131231125;
        public static int title = 2131231140;
        public static int yourScore = 2131231172;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_game = 2131427356;
        public static int activity_leaderboard = 2131427357;
        public static int activity_main = 2131427358;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int bg = 2131689472;
        public static int fireballhit = 2131689473;
        public static int healthpickup = 2131689474;
        public static int hit = 2131689475;
        public static int key = 2131689476;
        public static int loss = 2131689477;
        public static int melt = 2131689478;
        public static int shieldpickup = 2131689479;
        public static int shoot = 2131689480;
        public static int start = 2131689481;
        public static int triplepickup = 2131689482;
        public static int win = 2131689483;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_TaleofIceAndFire20 = 2131821169;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034867;
        public static int purple_500 = 2131034868;
        public static int purple_700 = 2131034869;
        public static int teal_200 = 2131034882;
        public static int teal_700 = 2131034883;
        public static int white = 2131034886;

        private color() {
        }
    }
}
