package com.bravatro.ershoujie.wxapi;

/**
 * 微信分享商品事件
 */
public class WeixinGoodsShareEvent {
}
