package ua.at.wallpapers;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int list_layout_controller=0x7f040000;
        public static final int loadanimation=0x7f040001;
        public static final int scale=0x7f040002;
        public static final int slide_left_in=0x7f040003;
        public static final int slide_left_out=0x7f040004;
        public static final int slide_right_in=0x7f040005;
        public static final int slide_right_out=0x7f040006;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int grid_state_focused=0x7f050001;
        public static final int grid_state_pressed=0x7f050000;
        public static final int text=0x7f050002;
    }
    public static final class dimen {
        public static final int image_detail_pager_margin=0x7f060003;
        public static final int image_thumbnail_size=0x7f060000;
        public static final int image_thumbnail_size1=0x7f060001;
        public static final int image_thumbnail_spacing=0x7f060002;
    }
    public static final class drawable {
        public static final int beloprozra4n=0x7f020000;
        public static final int crop_f=0x7f020001;
        public static final int crop_fi=0x7f020002;
        public static final int crop_n=0x7f020003;
        public static final int crop_ni=0x7f020004;
        public static final int crop_s=0x7f020005;
        public static final int crop_si=0x7f020006;
        public static final int gradient=0x7f020007;
        public static final int ic_action_search=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int loading=0x7f02000a;
        public static final int loading1=0x7f02000b;
        public static final int loading2=0x7f02000c;
        public static final int loading3=0x7f02000d;
        public static final int loading4=0x7f02000e;
        public static final int loading5=0x7f02000f;
        public static final int loading6=0x7f020010;
        public static final int loading7=0x7f020011;
        public static final int mybutton_background=0x7f020012;
        public static final int mybutton_background1=0x7f020013;
        public static final int mybutton_background2=0x7f020014;
        public static final int photogrid_list_selector=0x7f020015;
        public static final int separator=0x7f020016;
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f0a000a;
        public static final int WP=0x7f0a000f;
        public static final int adView1=0x7f0a0010;
        public static final int btnWriteSD=0x7f0a000e;
        public static final int clear_cache=0x7f0a0018;
        public static final int contenter=0x7f0a001b;
        public static final int contentero=0x7f0a001c;
        public static final int editText1=0x7f0a0015;
        public static final int gridView=0x7f0a0011;
        public static final int gridView1_bir=0x7f0a0000;
        public static final int horizontalScrollView1=0x7f0a0012;
        public static final int imageView=0x7f0a000c;
        public static final int imageView1=0x7f0a000b;
        public static final int landscape=0x7f0a0013;
        public static final int linearLayout1=0x7f0a0001;
        public static final int linearLayout2=0x7f0a0007;
        public static final int menu_settings=0x7f0a0017;
        public static final int nastr=0x7f0a001d;
        public static final int normal=0x7f0a0002;
        public static final int pager=0x7f0a000d;
        public static final int play=0x7f0a0019;
        public static final int progressBar=0x7f0a0009;
        public static final int relativeLayout1=0x7f0a0008;
        public static final int seekBar1=0x7f0a0006;
        public static final int standart=0x7f0a0014;
        public static final int stop=0x7f0a001a;
        public static final int textView=0x7f0a0016;
        public static final int textView1=0x7f0a0004;
        public static final int textView12=0x7f0a0005;
        public static final int textView2=0x7f0a0003;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_main1=0x7f030001;
        public static final int activity_nastoiki=0x7f030002;
        public static final int download_bar=0x7f030003;
        public static final int gridview_row=0x7f030004;
        public static final int image_detail_fragment=0x7f030005;
        public static final int image_detail_pager=0x7f030006;
        public static final int image_grid_fragment=0x7f030007;
        public static final int screen_menu=0x7f030008;
        public static final int search_activity=0x7f030009;
        public static final int startactivity=0x7f03000a;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
        public static final int activity_nastoiki=0x7f090001;
        public static final int contexter=0x7f090002;
        public static final int main_menu=0x7f090003;
        public static final int menu_fragmenta=0x7f090004;
    }
    public static final class string {
        public static final int app_description=0x7f070006;
        public static final int app_name=0x7f070000;
        public static final int clear_cache_complete_toast=0x7f070008;
        public static final int clear_cache_menu=0x7f070007;
        public static final int domoy=0x7f07001b;
        public static final int hello_world=0x7f070001;
        public static final int imageview_description=0x7f070009;
        public static final int is_saved=0x7f070010;
        public static final int menu_settings=0x7f070002;
        public static final int nastr=0x7f070019;
        public static final int network_exit=0x7f07000d;
        public static final int network_not=0x7f07000b;
        public static final int network_yas=0x7f07000c;
        public static final int no_network_connection_toast=0x7f07000a;
        public static final int otpravit=0x7f070017;
        public static final int plaing=0x7f070014;
        public static final int plaingi=0x7f070016;
        public static final int thoze=0x7f070015;
        public static final int title_activity_main=0x7f070003;
        public static final int title_activity_nastoiki=0x7f07001a;
        public static final int vrema=0x7f070018;
        public static final int write_coon=0x7f070013;
        public static final int write_coonect=0x7f070012;
        public static final int write_file_sd=0x7f070004;
        public static final int ystanovl=0x7f070011;
        public static final int setWallpaper=0x7f070005;
        public static final int saving_proces=0x7f07000e;
        public static final int sd_notdost=0x7f07000f;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int AppTheme_FullScreen=0x7f080001;
        public static final int PhotoGridLayout=0x7f080002;
    }
}
