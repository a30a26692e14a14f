/*
 * Serializable label record with an int id, a name and two boxed Integer values, exclusive and
 * selected. Because those two are Integer rather than int, they are null when unset, so callers
 * that unbox them must check first.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class UserLabel  implements Serializable {
  public Integer exclusive;
  public int id;
  public String name;
  public Integer selected;

  public Integer getExclusive() {
    return exclusive;
  }

  public void setExclusive(Integer exclusive) {
    this.exclusive = exclusive;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Integer getSelected() {
    return selected;
  }

  public void setSelected(Integer selected) {
    this.selected = selected;
  }
}
