/*
 * Stand-in for com.kunminx.architecture.data.response.DataResult of KunMinX's architecture module,
 * which no registry here serves: a request's result and the callback that takes it.
 */
package com.kunminx.architecture.data.response;

public class DataResult<T> {
  private final T entity;

  public DataResult(T entity) {
    this.entity = entity;
  }

  public T getResult() {
    return entity;
  }

  public interface Result<T> {
    void onResult(DataResult<T> dataResult);
  }
}
