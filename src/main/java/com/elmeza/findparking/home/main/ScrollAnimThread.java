/*
 * Resets the owner's scrollOffset to 0, then every 30 ms posts a LayoutUpdater and raises the
 * offset by one until it reaches 67.
 */
package com.elmeza.findparking.home.main;

    class ScrollAnimThread extends Thread{
    	
    	final HomeOrdersTask task;
    	
    	ScrollAnimThread(HomeOrdersTask task){
    		this.task = task;
    	}
    	
		public void run() {
			task.owner.scrollOffset = 0;
			while(task.owner.scrollOffset < 67){
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The update runs later, so it may read an offset already incremented past the
				// value at posting.
				task.owner.handler.post(new LayoutUpdater(this));
				task.owner.scrollOffset ++;
			}
		}
    }
