/*
 * Shows one hero: a header with the icon, title, roles, prices and four rated values, a favorite
 * toggle, and a tabbed pager with info, equipment, video and rank pages. initView reads the
 * "hero_id" extra, loads the hero through HeroDataSource, and sets up the header views and the
 * pager. initData then builds the role name table and fills the header from the hero's "hero_map"
 * map, so initView has to run first. The favorite toggle and the pages read the same heroData, and
 * the button label is read back from FavoritesStore after every change.
 */
package com.zenlanor.cyframeandroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.dao.HeroDataSource;
import com.zenlanor.cyframeandroid.fragment.HeroDataFragment;
import com.zenlanor.cyframeandroid.fragment.HeroEquipFragment;
import com.zenlanor.cyframeandroid.fragment.HeroInfoFragment;
import com.zenlanor.cyframeandroid.fragment.HeroRankFragment;
import com.zenlanor.cyframeandroid.store.FavoritesStore;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.cyframeandroid.widget.slidingtab.SlidingTabLayout;
import com.zenlanor.lol.fragment.HeroVideoFragment;
import com.zenlanor.lol.fragment.LiveTabFragment;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.Map;

public class HeroDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Loaded once in initView; its "hero_map" entry is the map used for the header, the favorites
     * and the page arguments.
     */
    private Map<String, Object> heroData;
    private HeroDataSource heroDataSource;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private String[] tabTitles;

    // 英雄图标
    private ImageView iconView;
    // 英雄名称 - 常用称谓
    private TextView titleView;
    // 英雄其他称谓
    private TextView otherNameView;
    // 价格
    private TextView goldView;
    // 点券
    private TextView payView;
    // 攻击
    private TextView attackView;
    // 防御
    private TextView defendView;
    // 魔法
    private TextView magicView;
    // 上手指标
    private TextView difficultyView;

    /**
     * Holds the page most recently built by getItem and is overwritten for each new page, so it
     * does not follow which page is on screen.
     */
    private LiveTabFragment currentFragment;

    /**
     * Maps role keys from the hero's "filtergame" value to localized names; initData fills it
     * before bindHeroInfo reads it.
     */
    private Map<String,String> roleNames = new HashMap<String, String>();
    private TextView favoriteButton;
    private FavoritesStore favoritesStore;

    @Override
    protected void settingInfo() {
        // Left empty here; bindHeroInfo later shows the hero's displayName through
        // updateCYouTitle.
        titleName = "";
        myTitleListener = new CYouTitle.MyTitleListener() {
            @Override
            public void setLeftClick(View v) {
                finish();
            }

            @Override
            public void setRightClick(View v) {

            }
        };
    }

    @Override
    protected void initView() {
        setCyouContentView(R.layout.activity_hero_detail);
        // 初始化英雄ID
        String heroId = getIntent().getStringExtra("hero_id");
        // Without a non-empty "hero_id" extra, no views or data are set up here, and initData then
        // throws on the null heroData.
        if(!TextUtils.isEmpty(heroId)) {
            // FavoritesStore and HeroDataSource are created only in this branch, so onClick and
            // initData depend on it having run.
            favoritesStore = new FavoritesStore();
            heroDataSource = new HeroDataSource(mApp.getDb());
            heroData = heroDataSource.getHero(heroId);
            // Four titles in the same order as getItem cases 0 to 3.
            tabTitles = new String[] {
                    getString(R.string.hero_info),
                    getString(R.string.hero_equip),
                    getString(R.string.hero_video),
                    getString(R.string.hero_sort)
            };
            iconView = (ImageView) contentLayout.findViewById(R.id.hero_icon);
            titleView = (TextView) contentLayout.findViewById(R.id.hero_title);
            otherNameView = (TextView) contentLayout.findViewById(R.id.hero_othername);
            goldView = (TextView) contentLayout.findViewById(R.id.hero_gold);
            payView = (TextView) contentLayout.findViewById(R.id.hero_pay);
            attackView = (TextView) contentLayout.findViewById(R.id.hero_attack);
            defendView = (TextView) contentLayout.findViewById(R.id.hero_defend);
            magicView = (TextView) contentLayout.findViewById(R.id.hero_magic);
            difficultyView = (TextView) contentLayout.findViewById(R.id.hero_difficulty);
            favoriteButton = (TextView) contentLayout.findViewById(R.id.favorites_btn);
            favoriteButton.setOnClickListener(this);
            // The initial label shows whether the hero's map is already stored in favorites.
            if(favoritesStore.isFavorite((Map<String,Object>)heroData.get("hero_map"))) {
                favoriteButton.setText(getString(R.string.hero_cancel_favorite));
            } else {
                favoriteButton.setText(getString(R.string.hero_favorite));
            }
            viewPager = (ViewPager) contentLayout.findViewById(R.id.viewpager_syou);
            // heroData and tabTitles are set above, since the pager's adapter reads both.
            viewPager.setAdapter(new HeroPagerAdapter(getSupportFragmentManager()));
            tabLayout = (SlidingTabLayout) contentLayout.findViewById(R.id.sliding_tabs_syou);
            tabLayout.setViewPager(viewPager);
            // Tab dividers are made transparent, and the selected-tab bar uses the pressed title
            // color.
            tabLayout.setDividerColors(getResources().getColor(android.R.color.transparent));
            tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.text_title_color_press));
        }
    }

    @Override
    protected void initData() {
        // 英雄定位的名称
        roleNames.put("assassin", getString(R.string.hero_assassin));
        roleNames.put("tank",     getString(R.string.hero_tank));
        roleNames.put("marksman", getString(R.string.hero_marksman));
        roleNames.put("fighter",  getString(R.string.hero_fighter));
        roleNames.put("mage",     getString(R.string.hero_mage));
        roleNames.put("support",  getString(R.string.hero_support));

        // 给界面赋值数据
        bindHeroInfo((Map<String, Object>) heroData.get("hero_map"));
    }

    /**
     * 根据获取的英雄数据信息填充界面
     * @param map 英雄信息
     */
    private void bindHeroInfo(Map<String,Object> map) {
        // 英雄图标
        String iconUrl = (String)map.get("iconpath") + (String)map.get("icon");
        // 使用通用图片加载器加载图片
        mApp.imageLoader.display(iconView, iconUrl);
        // 显示英雄名称
        String heroName = (String)map.get("displayName");
        // 使用大标题部件显示
        updateCYouTitle(heroName);
        // 显示头衔
        String heroTitle = (String)map.get("title");
        titleView.setText(heroTitle);
        // 显示英雄定位
        String filterGame = (String)map.get("filtergame");
        // filtergame is a '#'-separated list of role keys; for example, "fighter#tank" becomes the
        // two role names joined by ','. A key missing from roleNames is skipped, and a null
        // filtergame throws.
        String filterHero = "";
        String[] filterHeros = filterGame.split("#");
        for(int i=0; i<filterHeros.length; i++){
            if(roleNames.get(filterHeros[i]) == null) {
                continue;
            }
            if(filterHero.length()>0) {
                filterHero += ",";
            }
            filterHero += roleNames.get(filterHeros[i]);
        }
        // filterHero is empty when no key names a role, as with "" or "#".
        if(TextUtils.isEmpty(filterHero)) {
            otherNameView.setVisibility(View.INVISIBLE);
        } else {
            otherNameView.setVisibility(View.VISIBLE);
            otherNameView.setText(filterHero);
        }
        // 显示价格
        String gold = (String)map.get("gold");
        // Each value is placed into a formatted string resource. A missing key passes null, which
        // String.format prints as "null".
        goldView.setText(getString(R.string.hero_gold, gold));
        // 显示点券
        String pay = (String)map.get("pay");
        payView.setText(getString(R.string.hero_tiket, pay));
        // 显示攻击力
        String attackValue = (String)map.get("attackvalue");
        attackView.setText(getString(R.string.hero_attack, attackValue));
        // 显示防御力
        String defendValue = (String)map.get("defensevalue");
        defendView.setText(getString(R.string.hero_defend, defendValue));
        // 显示魔法值
        String magicValue = (String)map.get("magicvalue");
        magicView.setText(getString(R.string.hero_magic, magicValue));
        // 上手难度
        String difficultyValue = (String)map.get("difficultyvalue");
        difficultyView.setText(getString(R.string.hero_difficulty, difficultyValue));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.favorites_btn:
                // The stored state is flipped and then read back from FavoritesStore, so the label
                // matches what the store holds rather than what was assumed.
                if(favoritesStore.isFavorite((Map<String, Object>) heroData.get("hero_map"))) {
                    favoritesStore.removeFavorite((Map<String, Object>) heroData.get("hero_map"));
                } else {
                    favoritesStore.addFavorite((Map<String, Object>) heroData.get("hero_map"));
                }
                if(favoritesStore.isFavorite((Map<String, Object>) heroData.get("hero_map"))) {
                    favoriteButton.setText(getString(R.string.hero_cancel_favorite));
                } else {
                    favoriteButton.setText(getString(R.string.hero_favorite));
                }
                break;
        }
    }

    public class HeroPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public HeroPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count equals the number of tab titles, so getItem(int) is asked for positions 0
            // to 3.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the same array that sets the page count, so every position the
            // pager asks for has a title.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Cases 0, 1 and 3 hand heroData to the fragment through setHeroData. Case 2 receives
            // only the hero's displayName, and case 3 also receives a rank address built from the
            // hero's "name" value. Any other position returns the previous currentFragment.
            switch(position) {
                case 0: // 英雄介绍
                    currentFragment = new HeroInfoFragment();
                    ((HeroDataFragment)currentFragment).setHeroData(heroData);
                    break;
                case 1: // 推荐出装
                    currentFragment = new HeroEquipFragment();
                    ((HeroDataFragment)currentFragment).setHeroData(heroData);
                    break;
                case 2: // 英雄视频
                    String heroName = (String)((Map<String, Object>)heroData.get("hero_map")).get("displayName");
                    currentFragment = new HeroVideoFragment(heroName);
                    break;
                case 3: // 巅峰排位
                    String url = "http://lolbox.duowan.com/phone/heroTop10Players.php?hero=" + (String)((Map<String, Object>)heroData.get("hero_map")).get("name") +
                            "&v=135&sk=YOUR_SK&timestamp=1397791414";
                    currentFragment = new HeroRankFragment(url);
                    ((HeroDataFragment)currentFragment).setHeroData(heroData);
                    break;
                default:
                    break;
            }
            return currentFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cast holds, because getItem only returns objects that were assigned to the
            // LiveTabFragment field currentFragment.
            return (LiveTabFragment)super.instantiateItem(container, position);
        }

        // 始终重建页面
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }
}
