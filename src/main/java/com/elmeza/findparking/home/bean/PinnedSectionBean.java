/*
 * A list row tagged by type as ITEM or SECTION, holding an order and two display strings.
 */
package com.elmeza.findparking.home.bean;

public class PinnedSectionBean {
	
	public static final int ITEM = 0;
	
	public static final int SECTION = 1;
	
	/** The current type: ITEM or SECTION */
    public int type;
    
    public UserOrderBean userOrderBean;
    
    public String restrictString;
    
    public String markString;
}
