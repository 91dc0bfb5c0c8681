/*
 * Each method passes a mapped statement name and parameter straight to the template that BaseDao
 * supplies. Only the list-with-parameter, update and insert calls time themselves and report
 * through Debug.perfDebug when the call takes over 1000 ms. DAO subclasses such as TreasuryDao
 * build on these methods. A DataAccessException from the template propagates unchanged, and then
 * no timing report is made.
 */
package com.midedor.dynastyBackup.core.dao;

import com.midedor.core.Debug;
import com.midedor.core.base.BaseDao;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * CoreDao 
 * 对SqlMapClientTemplate 单层封装
 */
public class CoreDao extends BaseDao{
	
    public Object queryForObject(String statementName, Object parameterObject)
        throws DataAccessException {
        return getSqlMapClientTemplate().queryForObject(statementName, parameterObject);
    }
    
    /**
     * Runs the statement with no parameter object, and is not timed.
     */
    public List queryForList(String statementName)throws DataAccessException {
    	return getSqlMapClientTemplate().queryForList(statementName);
    }
    
    public List queryForList(String statementName, Object parameterObject)throws DataAccessException {
    	long start = System.currentTimeMillis();
    	List result =  getSqlMapClientTemplate().queryForList(statementName,parameterObject);
    	long end = System.currentTimeMillis();
    	long diff = end - start;
		// Strict comparison: a 1000 ms query is not reported, 1001 ms is.
		if (diff > 1000) {
			Debug.perfDebug("CoreDao 超时sql ："+statementName+" ; millseconds = " + diff);
		}
    	return result;
    }
    
    public int updateObject(String statementName, Object parameterObject)throws DataAccessException{
    	long start = System.currentTimeMillis();
    	// Returns the row count that the template reports for the update.
    	int cnt =  getSqlMapClientTemplate().update(statementName,parameterObject);
    	long end = System.currentTimeMillis();
    	long diff = end - start;
		if (diff > 1000) {
			Debug.perfDebug("CoreDao 超时sql ："+statementName +" ; millseconds = " + diff);
		}
    	return cnt;
    }
    
    public Object insertObject(String statementName, Object parameterObject)throws DataAccessException{
    	long start = System.currentTimeMillis();
    	 Object obj =getSqlMapClientTemplate().insert(statementName,parameterObject);
    	long end = System.currentTimeMillis();
    	long diff = end - start;
		if (diff > 1000) {
			Debug.perfDebug("CoreDao 超时sql ："+statementName +" ; millseconds = " + diff);
		}
        return obj;
	}
    
    /**
     * Deletes are not timed, unlike update and insert.
     */
    public int deleteObject(String statementName, Object parameterObject) throws DataAccessException{
    	return getSqlMapClientTemplate().delete(statementName,parameterObject);	
    }
    
    public int deleteObject(String statementName) throws DataAccessException{
    	return getSqlMapClientTemplate().delete(statementName);	
    }
}
