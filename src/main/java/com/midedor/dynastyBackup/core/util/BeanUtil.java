/*
 * Fills JavaBeans from maps with Commons BeanUtils: each map key names a property that receives
 * the mapped value. The array form creates one new instance of the given class per map and fills
 * it the same way. Reflection failures become ManuAppException.
 */
package com.midedor.dynastyBackup.core.util;

import com.midedor.core.ManuAppException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

public class BeanUtil extends BeanUtils{
    
    public static void copyProperties(Map map, Object desObj) throws ManuAppException{
        try {
            Iterator it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = (String)it.next();
                // Keys must be Strings, or the cast throws ClassCastException; copyProperty
                // converts the value to the property's type.
                BeanUtils.copyProperty(desObj, key, map.get(key));
            }
        }
        catch (IllegalAccessException e) {
            throw new ManuAppException("系统错误：不存在属性");
        }
        catch (InvocationTargetException e) {
            throw new ManuAppException("系统错误：不存在对象");
        }
    }
    
    public static List copyProperties(Map[] src, Class clazz) throws ManuAppException{
        List list = new ArrayList();
        for (int i = 0; i < src.length; i++) {
            Map map = src[i];
            Object obj = null;
            try {
                // Needs an accessible no-argument constructor. An empty array yields an empty
                // list.
                obj = clazz.newInstance();
            }
            catch (InstantiationException e) {
                throw new ManuAppException("系统错误：不存在属性");
            }
            catch (IllegalAccessException e) {
                throw new ManuAppException("系统错误：不存在对象");
            }
            copyProperties(map, obj);
            list.add(obj);
        }
        return list;
    }
    

}
