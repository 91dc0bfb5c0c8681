package com.midedor.core.base;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * DAO基类，sqlMapClient由Spring注入
 */
public class BaseDao extends SqlMapClientDaoSupport {
}
