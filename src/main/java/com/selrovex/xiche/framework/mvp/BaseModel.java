package com.selrovex.xiche.framework.mvp;

import com.selrovex.xiche.framework.integration.IRepositoryManager;

/**
 * Base of the models: holds the repository manager that gives the network and database services.
 */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
