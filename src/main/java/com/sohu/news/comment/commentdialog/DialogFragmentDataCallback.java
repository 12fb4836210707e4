package com.sohu.news.comment.commentdialog;

/***
 * DialogFragment 回调接口
 */
public interface DialogFragmentDataCallback {

    /**
     * 获取复述输入框已输入的字
     *
     * @return 复述输入框已输入的字
     */
    String getCommentText();


    /**
     * 保存复述输入框已输入的字，便于下次直接打开
     *
     * @param loveItem 复述输入框已输入的字
     */
    void setCommentText(String loveItem);

    /**
     * 发布评论
     */
    void publishComment(String loveItem, boolean returnArticle);

    /**
     * 登录成功回调
     */
    void publishLoginSuccess();
}
