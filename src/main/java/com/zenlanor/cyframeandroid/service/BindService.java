/*
 * Looks up a player's level, icon and score over HTTP by user name and server name, and keeps
 * every successful lookup in a JSON list stored in private SharedPreferences. bind() builds the
 * query URL and parses the reply. Before it notifies the listener, it passes the result to
 * saveBindToHistory, which either appends it or replaces the entry with the same user and server
 * pair. Every read goes through getBindHistroy, which deserialises the list with Gson and sorts it
 * by save time, so the newest entry is always last. Every write re-serialises the whole list under
 * one key.
 */
package com.zenlanor.cyframeandroid.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.zenlanor.cyframeandroid.bean.BindResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class BindService {

    private static final String DUOWAN_URL = "http://lolbox.duowan.com/phone/apiMobile.php?action=getPlayersInfo";
    /**
     * The icon id from the reply is appended to this prefix together with ".jpg", so an icon value
     * of "7" becomes this prefix followed by "7.jpg".
     */
    private static final String DUOWAN_ICON = "http://img.lolbox.duowan.com/profileIcon/profileIcon";
    
    private static final String SP_HISTORY = "history"; //sp文件名
    private static final String SP_HISTORY_KEY = "history"; //sp的键值
    
    private Context context;

    public interface onBindListener {
        public void onBindFailure(String msg);
        public void onBindSuccess(BindResult result);
    }

    public BindService(Context context) {
        this.context = context;
    }

    public void bind(final String userName, final String serverName, final onBindListener listener) {
        FinalHttp fh = new FinalHttp();

        StringBuilder url = new StringBuilder();
        // Both names are encoded with Uri.encode, so spaces and non-ASCII server names stay intact
        // inside the query string.
        url.append(DUOWAN_URL).append("&serverName=").append(Uri.encode(serverName)).append("&target=").append(Uri.encode(userName))
                .append("&sk=&f=lb");

        // The request is asynchronous: bind returns at once and the listener is called later from
        // the callback.
        fh.get(url.toString(), new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                if (listener != null) {
                    listener.onBindFailure(strMsg);
                }
            }

            @Override
            public void onSuccess(String t) {
                // When the listener is null, the reply is neither parsed nor saved to history.
                if (listener != null) {
                    if (TextUtils.isEmpty(t)) {
                        listener.onBindFailure("no user");
                    } else {
                        BindResult result = new BindResult(userName, serverName);
                        try {
                            JSONObject json = new JSONObject(t);
                            // The reply's top-level object is keyed by the user name exactly as it
                            // was sent; if that key or any nested field is missing, the catch
                            // below reports a failure with an empty message.
                            JSONObject userObject = json.getJSONObject(userName);

                            JSONObject globalObject = userObject.getJSONObject("global");
                            result.setLevel(globalObject.getString("level"));

                            String icon = DUOWAN_ICON + globalObject.getString("icon") + ".jpg";
                            result.setIcon(icon);

                            JSONObject zdlObject = userObject.getJSONObject("zdl");
                            result.setScore(zdlObject.getString("totalScore"));

                            // Saving before notifying means a listener that calls getCacheBind
                            // already sees this result as the newest entry.
                            saveBindToHistory(result);
                            listener.onBindSuccess(result);
                        } catch (Exception e) {
                            listener.onBindFailure("");
                            e.printStackTrace();
                        }
                    }
                    super.onSuccess(t);
                }
            }
        });
    }

    /**
     * 获取历史中最后一个绑定信息
     * @return
     */
    public BindResult getCacheBind() {
        // This relies on the ascending sort in getBindHistroy, so the last element is the most
        // recently saved bind.
        List<BindResult> history=getBindHistroy();
        if(history==null||history.size()==0){
            return null;
        }else{
            return history.get(history.size()-1);
        }
    }
    
    /**
     * 保存绑定的信息
     * @param result
     */
    private void saveBindToHistory(BindResult result){
        // The save time is stamped on both the append path and the replace path, so this entry
        // sorts last on the next read.
        result.setSaveTime(System.currentTimeMillis());
        List<BindResult> history=getBindHistroy();
        if(history==null){
            history=new ArrayList<BindResult>();
        }
        //如果不包含绑定的信息，添加并更新到历史
        if(!contains(history,result)){
            history.add(result);
            SharedPreferences sp = context.getSharedPreferences(SP_HISTORY, Context.MODE_PRIVATE);
            Gson gson=new Gson();
            sp.edit().putString(SP_HISTORY_KEY, gson.toJson(history)).commit();
        }else{
            // A replaced entry keeps its list slot here, but its new save time moves it to the end
            // the next time the list is read.
            updateBind(history, result);
        }
    }
    
    /**
     * 获取绑定历史信息
     * @return
     */
    public List<BindResult> getBindHistroy(){
        SharedPreferences sp=context.getSharedPreferences(SP_HISTORY, Context.MODE_PRIVATE);
        // An empty default means nothing has been saved yet, and the method then returns null
        // rather than an empty list.
        String historyjson=sp.getString(SP_HISTORY_KEY, "");
        List<BindResult> history=null;
        if(!TextUtils.isEmpty(historyjson)){
            Gson gson=new Gson();
            TypeToken<List<BindResult>> typeToken=new TypeToken<List<BindResult>>(){};
            history=gson.fromJson(historyjson, typeToken.getType());
            // The sort is ascending by save time (oldest first), and it is done on every read
            // because the stored order is not relied on.
            Collections.sort(history, new Comparator<BindResult>() {
                @Override
                public int compare(BindResult lhs, BindResult rhs) {
                    return Long.valueOf(lhs.getSaveTime()).compareTo(Long.valueOf(rhs.getSaveTime()));
                }
            });
        }
        return history;
    }
    
    /**
     * 判断{@link List}中是否包含给定的{@link BindResult}
     * @param history
     * @param result
     * @return
     */
    private boolean contains(List<BindResult> history,BindResult result){
        for(int i=0;i<history.size();i++){
            BindResult tmp=history.get(i);
            // Identity is the pair of user name and server name only; level, icon and score do not
            // take part in the match.
            if(tmp.getUserName().equals(result.getUserName())&&tmp.getServerName().equals(result.getServerName())){
                return true;
            }
        }
        return false;
    }
    
    /**
     * 保存的信息中已经存在，直接更新
     * @param history
     * @param result
     */
    private void updateBind(List<BindResult> history,BindResult result){
        if(result!=null){
            String user=result.getUserName();
            String server=result.getServerName();
            int index=-1;
            // The loop keeps the last matching index; callers reach this method only after
            // contains has found a match.
            for(int i=0;i<history.size();i++){
                BindResult tmp=history.get(i);
                if(tmp.getUserName().equals(user)&&tmp.getServerName().equals(server)){
                    index=i;
                }
            }
            // Removing and re-inserting at the same index swaps in the new object, which carries
            // the fresh save time and data.
            history.remove(index);
            history.add(index, result);
            SharedPreferences sp=context.getSharedPreferences(SP_HISTORY, Context.MODE_PRIVATE);
            Gson gson=new Gson();
            sp.edit().putString(SP_HISTORY_KEY, gson.toJson(history)).commit();
        }
    }
    
    /**
     * 删除绑定信息
     * @param result
     */
    public void deleteBind(BindResult result){
        if(result!=null){
            String user=result.getUserName();
            String server=result.getServerName();
            
            List<BindResult> history=getBindHistroy();
            // Only the first matching entry is removed, and the list is written back whenever the
            // history is non-empty.
            if(history!=null&&history.size()>0){
                for(int i=0;i<history.size();i++){
                    BindResult tmp=history.get(i);
                    if(tmp.getUserName().equals(user)&&tmp.getServerName().equals(server)){
                        history.remove(i);
                        break;
                    }
                }
                SharedPreferences sp=context.getSharedPreferences(SP_HISTORY, Context.MODE_PRIVATE);
                Gson gson=new Gson();
                sp.edit().putString(SP_HISTORY_KEY, gson.toJson(history)).commit();
            }
        }
    }
    
    /**
     * 添加一个绑定信息，继续使用保存配置的形式
     * 按用户名和服务器判断，已存在的则更新
     */
    public void addBind(BindResult bindResult){
        if(bindResult!=null){
            // addBind goes through saveBindToHistory, so the caller's save time is overwritten
            // with the current time.
            saveBindToHistory(bindResult);
        }
    }
    
    /**
     * 判断是否已经绑定了指定的用户
     * @param pn
     * @param sn
     * @return
     */
    public boolean isBind(String pn,String sn){
        List<BindResult> history=getBindHistroy();
        // A null history means no key has been stored yet, so nothing can be bound.
        if(history==null){
            return false;
        }
        for(BindResult result:history){
            if(result.getUserName().equals(pn)&&result.getServerName().equals(sn)){
                return true;
            }
        }
        return false;
    }
    
    /**
     * 判断是否已经绑定了用户
     * @return
     */
    public boolean isBind(){
        // This is true as soon as at least one entry is stored.
        List<BindResult> history=getBindHistroy();
        if(history==null||history.size()==0){
            return false;
        }else{
            return true;
        }
    }
}
