package cc.zuv.android.wspace.hardware;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02006e;
        public static final int ic_player_floatplayer_play_normal=0x7f020079;
        public static final int ic_switchcamera_normal=0x7f02007b;
        public static final int ic_switchcamera_pressed=0x7f02007c;
        public static final int ic_video_fullwin=0x7f020088;
        public static final int ic_video_pause=0x7f020089;
        public static final int ic_video_play=0x7f02008c;
        public static final int ic_video_play_btn_normal=0x7f02008d;
        public static final int ic_video_play_btn_pressed=0x7f02008e;
        public static final int ic_video_record_normal=0x7f020093;
        public static final int ic_video_record_pressed=0x7f020094;
        public static final int ic_video_stepbackward=0x7f020095;
        public static final int ic_video_stepforward=0x7f020096;
        public static final int ic_video_stop=0x7f020097;
        public static final int seekbar_style=0x7f020124;
    }
    public static final class id {
        public static final int action_settings=0x7f0b0262;
        public static final int btn_pause=0x7f0b016c;
        public static final int btn_start=0x7f0b016b;
        public static final int btn_stop=0x7f0b016d;
        public static final int button1=0x7f0b0158;
        public static final int camera_cancel=0x7f0b003a;
        public static final int camera_light=0x7f0b0036;
        public static final int camera_perform=0x7f0b003b;
        public static final int camera_preview=0x7f0b0038;
        public static final int camera_save=0x7f0b0171;
        public static final int duration=0x7f0b0177;
        public static final int fullwin=0x7f0b0179;
        public static final int has_played=0x7f0b0175;
        public static final int play=0x7f0b015a;
        public static final int player_container=0x7f0b0173;
        public static final int player_controller=0x7f0b0172;
        public static final int player_floatlayer_play=0x7f0b0174;
        public static final int recordBtn=0x7f0b017a;
        public static final int recordIv=0x7f0b017c;
        public static final int recordstart=0x7f0b016e;
        public static final int recordstop=0x7f0b016f;
        public static final int seekbar=0x7f0b0176;
        public static final int seekbar_zoom=0x7f0b0037;
        public static final int stepbackward=0x7f0b0159;
        public static final int stepforward=0x7f0b0178;
        public static final int surfaceview=0x7f0b017b;
        public static final int zoomLayout=0x7f0b0170;
        public static final int tv_info=0x7f0b016a;
    }
    public static final class layout {
        public static final int activity_mainer=0x7f030051;
        public static final int activity_syscamera=0x7f03005b;
        public static final int activity_zuvaudioplayer=0x7f030062;
        public static final int activity_zuvaudiorecord=0x7f030063;
        public static final int activity_zuvcamera=0x7f030064;
        public static final int activity_zuvvideoplayer=0x7f030065;
        public static final int activity_zuvvideorecord=0x7f030066;
    }
    public static final class menu {
        public static final int main=0x7f0f0000;
    }
    public static final class raw {
        public static final int big=0x7f060000;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int action_syscamera=0x7f080003;
        public static final int action_zuvaudioplayer=0x7f080006;
        public static final int action_zuvaudiorecord=0x7f080005;
        public static final int action_zuvcamera=0x7f080004;
        public static final int action_zuvecho=0x7f080002;
        public static final int action_zuvmediaplayer=0x7f080007;
        public static final int app_name=0x7f080000;
        public static final int label_image_desc=0x7f080009;
        public static final int label_tv_audio=0x7f08000c;
        public static final int label_tv_camera=0x7f08000a;
        public static final int label_tv_cancel=0x7f08000d;
        public static final int label_tv_save=0x7f08000e;
        public static final int label_tv_start=0x7f08000f;
        public static final int label_tv_stop=0x7f080010;
        public static final int label_tv_video=0x7f08000b;
        public static final int mainer=0x7f080008;
        public static final int str_OnCompletionListener=0x7f080015;
        public static final int str_OnErrorListener=0x7f080016;
        public static final int str_OnPreparedListener=0x7f080014;
        public static final int str_close=0x7f080012;
        public static final int str_pause=0x7f080013;
        public static final int str_start=0x7f080011;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
    public static final class xml {
        public static final int cwac_camera_profile_htc_htc_mecha=0x7f050000;
        public static final int cwac_camera_profile_htc_m7=0x7f050001;
        public static final int cwac_camera_profile_motorola_xt910_rtanz=0x7f050002;
        public static final int cwac_camera_profile_samsung_corsicadd=0x7f050003;
        public static final int cwac_camera_profile_samsung_d2att=0x7f050004;
        public static final int cwac_camera_profile_samsung_d2spr=0x7f050005;
        public static final int cwac_camera_profile_samsung_d2tmo=0x7f050006;
        public static final int cwac_camera_profile_samsung_d2uc=0x7f050007;
        public static final int cwac_camera_profile_samsung_d2vzw=0x7f050008;
        public static final int cwac_camera_profile_samsung_gd1wifiue=0x7f050009;
        public static final int cwac_camera_profile_samsung_ja3gxx=0x7f05000a;
        public static final int cwac_camera_profile_samsung_jflteuc=0x7f05000b;
        public static final int cwac_camera_profile_samsung_kyleproxx=0x7f05000c;
        public static final int cwac_camera_profile_samsung_nevispxx=0x7f05000d;
        public static final int cwac_camera_profile_samsung_yakju=0x7f05000e;
    }
}
