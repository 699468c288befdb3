/*
 * get_Lists builds a one-element list of t_recnow_tr filled from fixed literals, without reading
 * any database or network source, each call returning a new list.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class t_recnow_DAO  extends  Activity {
	
public t_recnow_DAO () {}

public List<t_recnow_tr> get_Lists() {
	
		List<t_recnow_tr> data = new ArrayList<t_recnow_tr>();
		
       
				 t_recnow_tr lst = new t_recnow_tr();
				 lst.blackbox_id= "111111";
				 lst.r_status= 30;
				lst.r_lon = 10010;
				 lst.r_lat = 13100;
				 lst.r_time= "12121";
				 lst.tambol= "sampawoot";
				 lst.amphur= "bangna";
				 lst.province= "Bkk";
				data.add(lst);

				
		return data;
	}

}
