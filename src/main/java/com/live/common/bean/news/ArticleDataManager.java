/*
 * Process-wide singleton holding two bounded caches in static LinkedHashMaps: article details
 * keyed by article id, and vote-card ids keyed by article id. Each map's removeEldestEntry drops
 * the oldest insertion once the map's size exceeds the matching limit field on the singleton.
 * Because the limits are read through getInstance inside the maps, the first insertion loads the
 * holder class if nothing has loaded it before.
 */
package com.live.common.bean.news;

import java.util.LinkedHashMap;
import java.util.Map;

/*文章数据缓存管理类*/
public class ArticleDataManager {
    //文章id到文章详情的缓存，超出max_count时移除最早的条目
    private static LinkedHashMap<String, ArticleDetail> dataMap=new LinkedHashMap<String, ArticleDetail>(){
        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            // With max_count at 50, putting a 51st distinct id evicts the entry inserted first;
            // putting an existing id again keeps its original position, since the map keeps
            // insertion order.
            return size() > getInstance().max_count;
        }
    };

    //已经绑定vote卡片的articleId
    private static LinkedHashMap<String,Long> articleVoteMap= new LinkedHashMap<String,Long>(){
        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            return size() > getInstance().bind_vote_max_count;
        }
    };

    private int max_count =50;
    private int bind_vote_max_count =10;

    public static class DataManagerHolder {
        private static ArticleDataManager instance = new ArticleDataManager();

        private DataManagerHolder() {
        }
    }

    private ArticleDataManager() {
    }

    public static ArticleDataManager getInstance() {
        return DataManagerHolder.instance;
    }

    public boolean addData(ArticleDetail articleDetail){
        if(articleDetail!=null&& articleDetail.article!=null){
            dataMap.put(articleDetail.id,articleDetail);
            return true;
        }
        return false;
    }

    public boolean addArticleVote(String articleId, Long id){
        if (articleId != null && id != null){
            articleVoteMap.put(articleId,id);
            return true;
        }
        return false;
    }

    public boolean removeArticleVote(String articleId){
        if (articleId != null){
            articleVoteMap.remove(articleId);
            return true;
        }
        return false;
    }

    /**
     * Clears only the article cache; vote bindings stay in place.
     */
    public void clearAll(){
        dataMap.clear();
    }

    public ArticleDetail getArticleDetail(String id){
        return dataMap.get(id);
    }

    public Long getArticleVote(String articleId){
        // Returns -1 when no vote id is bound, which includes a null articleId, since
        // addArticleVote never stores a null key.
        if (articleVoteMap.get(articleId) == null){
            return -1L;
        }
        return articleVoteMap.get(articleId);
    }
}
