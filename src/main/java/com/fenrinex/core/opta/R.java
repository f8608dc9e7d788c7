package com.fenrinex.core.opta;

/** automatically generated, DO NOT EDIT MANUALLY */
public final class R {

    public static final class string {
        public static final int match_period_1H = 2131165432;
        public static final int match_period_1H_shot = 2131165433;
        public static final int match_period_2H = 2131165434;
        public static final int match_period_2H_shot = 2131165435;
        public static final int match_period_E1 = 2131165436;
        public static final int match_period_E2 = 2131165437;
        public static final int match_period_FT = 2131165439;
        public static final int match_period_HT = 2131165441;
        public static final int statistic_attacks = 2131165572;
        public static final int statistic_corners = 2131165573;
        public static final int statistic_dangerous_attacks = 2131165574;
        public static final int statistic_fouls = 2131165575;
        public static final int statistic_free_kicks = 2131165576;
        public static final int statistic_goal_kicks = 2131165577;
        public static final int statistic_goals = 2131165578;
        public static final int statistic_offsides = 2131165579;
        public static final int statistic_penalties = 2131165580;
        public static final int statistic_possession = 2131165581;
        public static final int statistic_red_card = 2131165582;
        public static final int statistic_shots_blocked = 2131165583;
        public static final int statistic_shots_off_target = 2131165584;
        public static final int statistic_shots_on_target = 2131165585;
        public static final int statistic_shots_target = 2131165586;
        public static final int statistic_shots_wide = 2131165587;
        public static final int statistic_shots_woodwork = 2131165588;
        public static final int statistic_substitutions = 2131165589;
        public static final int statistic_throw_ins = 2131165590;
        public static final int statistic_yellow_card = 2131165591;
        public static final int statistic_yellow_red_cards = 2131165592;
        public static final int match_period_EH = 2131165438;
        public static final int match_period_FT_shot = 2131165440;
        public static final int match_period_HT_shot = 2131165442;
        public static final int match_period_PS = 2131165443;
    }

    public static final class drawable {
        public static final int br = 2130837516;
        public static final int ic_card_r = 2130837579;
        public static final int ic_card_y = 2130837580;
        public static final int ic_card_yr = 2130837581;
        public static final int ic_goal = 2130837608;
        public static final int ic_agoal = 2130837565;
        public static final int ic_subs_off = 2130837678;
        public static final int ic_subs_on = 2130837679;
        public static final int socceroos_logo = 2130837779;
    }
}
