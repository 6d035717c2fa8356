package com.valvafen.mvvm.data.model;

/**
 * 类描述：服务器没有返回data数据的空实体
 */
public class EmptyData {
}
