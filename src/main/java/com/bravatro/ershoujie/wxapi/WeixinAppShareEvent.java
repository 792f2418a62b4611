package com.bravatro.ershoujie.wxapi;

/**
 * 微信应用信息分享事件
 */
public class WeixinAppShareEvent {
}
