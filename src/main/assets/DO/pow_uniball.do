lifetime=500
scale=1.0
