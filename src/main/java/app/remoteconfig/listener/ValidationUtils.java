package app.remoteconfig.listener;

import ads.bridge.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ValidationUtils {

  /**
   * Removes null and invalid Json Objects from the list
   * @param data - the list of jsonObjects you want to verify is valid
   */
  public static void removeInvalid(List<? extends Validatable> data){
    if(data != null){
      // Items are collected first and removed after the loop, since removing while iterating would
      // throw a ConcurrentModificationException.
      List<Validatable> toRemove = new ArrayList<>();
      for(Validatable listItem : data){
        if(listItem == null || !listItem.isValid()){
          toRemove.add(listItem);
        }
      }
      if(!toRemove.isEmpty()){
        Logger.error("c.a.a.h.i.g","Removing " + toRemove.size() + " invalid json objects: " + toRemove, new Object[0]);
        // removeAll drops every equal copy, so duplicates of an invalid item all go; an
        // unmodifiable list throws here.
        data.removeAll(toRemove);
      }
    }
  }

  public static void removeInvalid(Map<?, ? extends Validatable> data){
    if(data != null){
      int i = 0;
      Iterator<? extends Map.Entry<?, ? extends Validatable>> iterator = data.entrySet().iterator();
      while(iterator.hasNext()){
        Map.Entry<?, ? extends Validatable> entry = iterator.next();
        if(entry.getValue() == null || !entry.getValue().isValid()){
          // The counter starts at 0, so the first removal logs 0 and the number counts earlier
          // removals, not a total.
          Logger.error("c.a.a.h.i.g","Removing "+ i++ +" invalid json objects: " + entry.getValue(), new Object[0]);
          // remove through the iterator so the loop can go on
          iterator.remove();
        }
      }
    }
  }
}
